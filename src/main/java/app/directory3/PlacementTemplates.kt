/*
 * A DirectoryState that records only whether placement templates are enabled.
 */
package app.directory3

data class PlacementTemplates(val enabled: Boolean) : DirectoryState()
