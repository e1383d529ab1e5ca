/*
 * Titled row with an optional value and flags; passing id as type lets the diff callback match
 * rows across updates.
 */
package app.selsatro

data class AdvancedLabelItem(
        val id: AdvancedItemId,
        val title: String,
        val value: String?,
        val enabled: Boolean,
        val isField: Boolean = false
) : AdvancedItem(type = id) {
  override fun toString(): String =
          "Label(id=$id, title=$title, value=$value, enabled=$enabled, isField=$isField)"
}
