package app.core.event

/** Posted on the event bus when the directory closes after being opened to pick a coverage recipient. */
object CoverageRequest
