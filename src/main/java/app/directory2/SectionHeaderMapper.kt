/*
 * Turns roster search items into a sectioned list. Places are dropped unless includeplaces is set,
 * and a header from the directory search is inserted wherever the item type changes. The filtered
 * list is then wrapped by rosterSearchResult2.
 */
package app.directory2

import com.syvario.uc.service.search.RosterSearchItem

internal class SectionHeaderMapper<T, R>(
    private val updater: DirectoryRosterSearch,
    private val includeplaces: Boolean
) : io.reactivex.rxjava3.functions.Function<T, R> {
    override fun apply(items: T): R {
        val filteredList: MutableList<RosterSearchItem?> =
            ArrayList()
        // Starting at UNKNOWN means the first item opens a section, unless its own type is
        // UNKNOWN, in which case it is added with no header.
        var lastType: RosterSearchItem.RosterItemType =
            RosterSearchItem.RosterItemType.UNKNOWN
        for (item in items as List<RosterSearchItem>) {
            val itemType = item.type
            // Skipped places leave lastType unchanged. So for type A, then a place, then A again,
            // the second A joins the first section without a new header.
            if (itemType == RosterSearchItem.RosterItemType.PLACE && !includeplaces) {
                continue
            } else if (itemType == lastType) {
                // add the item in the current group
                filteredList.add(item)
                continue
            }
            // Headers depend only on adjacency, so a sequence A, B, A yields three sections, with
            // A's header appearing twice.
            lastType = itemType
            // a new section starts; types without a section header give null
            val header: RosterSearchItem? = updater.getHeaderForRosterItem(itemType)
            header?.let { filteredList.add(it) }
            filteredList.add(item)
        }
        return updater.rosterSearchResult2(false, false, filteredList, null) as R
    }
}
