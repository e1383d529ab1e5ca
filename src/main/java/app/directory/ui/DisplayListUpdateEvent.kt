package app.directory.ui

/** The navigator and the directory list name UpdateDisplayListEvent so. */
typealias DisplayListUpdateEvent = UpdateDisplayListEvent
