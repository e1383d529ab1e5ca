package app.directory.ui

/** The directory list's key handler: a back press asks the directory dialog to go back. */
internal typealias KeyHandlerHolder = BackKeyHandler
