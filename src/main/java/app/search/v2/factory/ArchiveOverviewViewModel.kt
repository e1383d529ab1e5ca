/*
 * Holds what the overview screen shows: an optional message and the row items.
 */
package app.search.v2.factory

data class ArchiveOverviewViewModel(
    val text: String? = null,
    val items: List<ArchiveItem> = emptyList()
)
