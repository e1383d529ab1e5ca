/*
 * Sealed root of the directory states. DialerCall and PlacementTemplates extend it.
 */
package app.directory3

sealed class DirectoryState
