/*
 * Immutable screen state: the ordered rows, compared by content as a data class.
 */
package app.selsatro

data class AdvancedFragmentViewModel(
    val items: List<AdvancedItem>
)
