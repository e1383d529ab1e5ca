package app.directory.ui

/** The staff list's name for the directory's action button factory. */
typealias DirectoryActionsFactory = DirectoryActionFactory
