/*
 * Search and filter header state. Every field has a default, so InboxSearchViewModel() yields a
 * header with the filter button and edit hidden, controls disabled, and every action set to
 * FilterOffAction. same() uses full equality, so any changed field yields a different item.
 */
package app.chat.info

import android.graphics.drawable.Drawable
import app.inbox.FilterOffAction
import app.inbox.InboxAction

data class InboxSearchViewModel(
    val filterText: String = "",
    val filterDrawable: Drawable? = null,
    val filterTextAction: InboxAction = FilterOffAction,
    val filterTextEnabled: Boolean = false,
    val filterButtonAction: InboxAction = FilterOffAction,
    val filterButtonEnabled: Boolean = false,
    val filterButtonVisible: Boolean = false,
    val filterButtonContentDescription: String = "",
    val editAction: InboxAction = FilterOffAction,
    val editVisible: Boolean = false,
    val searchAction: InboxAction = FilterOffAction
) : RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return this == recyclerViewViewModel
    }
}
