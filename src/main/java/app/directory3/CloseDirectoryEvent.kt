package app.directory3

/** Posted on the event bus to close an open directory dialog. */
object CloseDirectoryEvent
