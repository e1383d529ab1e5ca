/*
 * Row model for a section header with a title, an open flag, an optional count and an optional
 * badge color.
 */
package app.chat.info

import app.directory.subheader.SubheaderAction
import app.directory.subheader.SubheaderId

data class SubheaderViewModel(
        val id: SubheaderId,
        val title: String,
        val isOpened: Boolean,
        val count: String?,
        val badgeColor: MaterialColor?,
        val clickAction: SubheaderAction
) : RecyclerViewViewModel() {
    /**
     * Uses === on id, so two subheaders match only when they hold the very same SubheaderId
     * reference, not merely equal ones.
     */
    override fun same(recyclerViewViewModel: RecyclerViewViewModel) =
            recyclerViewViewModel is SubheaderViewModel && this.id === recyclerViewViewModel.id
}
