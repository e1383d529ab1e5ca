/*
 * Models the archive overview list rows: section headers holding only a title, and tappable items.
 */
package app.search.v2.factory

sealed class ArchiveItem {
    data class Header(
        val title: String
    ) : ArchiveItem()

    data class Item(
        val title: String,
        val count: String?,
        val isCountVisible: Boolean,
        val color: Int?,
        val action: SearchArchiveAction
    ) : ArchiveItem()
}
