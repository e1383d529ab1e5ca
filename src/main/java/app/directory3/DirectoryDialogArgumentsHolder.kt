package app.directory3

/** The dialog's graph module: the dialog fragment with the arguments it was opened with. */
typealias DirectoryDialogArgumentsHolder = DirectoryDialogBinding
