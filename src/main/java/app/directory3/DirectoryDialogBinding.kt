/*
 * Pairs a DirectoryDialogFragment with its DirectoryDialogArguments as two read-only properties.
 */
package app.directory3

class DirectoryDialogBinding(
    val directoryDialogFragment: DirectoryDialogFragment,
    val directoryDialogArguments: DirectoryDialogArguments
)
