/*
 * Sealed base for screen rows, each tagged with its AdvancedItemId.
 */
package app.selsatro

sealed class AdvancedItem(val type: AdvancedItemId) {
}
