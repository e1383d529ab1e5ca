package app.directory3

/**
 * An action picked on a directory row, routed by DirectoryActionHandler.
 */
sealed class ActionRouter : DirectoryState()
