/*
 * Immutable pair of a contact jid and its favorite flag, used by the secondary options state.
 */
package app.directory2

data class SecondaryOptionsModel(val jid: String, val isFavorite: Boolean)
