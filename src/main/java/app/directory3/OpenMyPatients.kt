package app.directory3

/**
 * State asking to open the user's own patient list.
 */
object OpenMyPatients : DirectoryState()
