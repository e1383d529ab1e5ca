/*
 * Holds one search screen state; a status message sets only label and keeps the defaults.
 */
package app.inbox.search

import app.chat.info.RecyclerViewViewModel

data class InboxSearchViewModel(
    val label: String = "",
    val items: List<RecyclerViewViewModel> = emptyList(),
    val isAdded: Boolean = false
) {

}
