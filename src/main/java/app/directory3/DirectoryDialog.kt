package app.directory3

/** The directory dialog, under the short name its presenter uses to open a new one. */
typealias DirectoryDialog = DirectoryDialogFragment
