package app.directory3

/**
 * One step of a directory load: new rows ([NewData]), a reload in progress ([NoAction]) or a failed
 * load ([Dismiss]).
 */
sealed class DirectoryResult
