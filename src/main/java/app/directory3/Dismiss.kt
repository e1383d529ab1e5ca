package app.directory3

/**
 * A failed directory load.
 */
object Dismiss : DirectoryResult()
