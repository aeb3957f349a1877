package ui

/** The name under which DetailsFragment reads its binding. */
typealias FragmentDetailsBinding = app.auth.ui.DetailsFragmentBinding
