package app.directory3

/** Posted on the event bus when the directory dialog goes away. */
object DirectoryClosedEvent
