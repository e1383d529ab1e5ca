package app.directory3

/**
 * Derives from EmptyDirectory, not directly from DirectoryState.
 */
object Dismiss : EmptyDirectory()
