/*
 * The inbox screen's state: the empty-list message, blank when there are items, and the rows to
 * show.
 */
package app.inbox

import app.chat.info.RecyclerViewViewModel

data class InboxViewModel(
        val empty: String,
        val listItemModel: List<RecyclerViewViewModel>
)
