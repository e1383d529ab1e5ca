/*
 * Row state for a cancel entry. same() uses data-class equality, so two instances match only when
 * both enablement and action are equal.
 */
package app.chat.info

import app.chat.info2.ChatInfoAction

data class ChatInfoCancelViewModel(
    val isEnabled: Boolean,
    val clickAction: ChatInfoAction
) : RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel) =
        this == recyclerViewViewModel
}
