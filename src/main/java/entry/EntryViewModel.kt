package entry

import app.navigation.BaseViewModel

/** The entry screen's model: its loader and errors only. */
class EntryViewModel : BaseViewModel()
