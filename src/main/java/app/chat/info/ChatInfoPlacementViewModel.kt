/*
 * Row state for a placement entry. same() uses data-class equality, so the flag, label and action
 * must all be equal to match.
 */
package app.chat.info

import app.chat.info2.ChatInfoAction

data class ChatInfoPlacementViewModel(
        val isEnabled: Boolean,
        val label: String,
        val clickAction: ChatInfoAction
) : RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel) =
            this == recyclerViewViewModel
}
