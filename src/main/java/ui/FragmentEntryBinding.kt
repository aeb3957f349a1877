package ui

/** The name under which EntryFragment reads its binding. */
typealias FragmentEntryBinding = app.auth.ui.EntryFragmentBinding
