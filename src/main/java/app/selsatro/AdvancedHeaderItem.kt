/*
 * Section header row; its id doubles as the type the diff callback compares.
 */
package app.selsatro

data class AdvancedHeaderItem(
        val id: AdvancedItemId,
        val header: String
) : AdvancedItem(type = id) {
  override fun toString(): String = "Header(id=$id, header=$header)"
}
