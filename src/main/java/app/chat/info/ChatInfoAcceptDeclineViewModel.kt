/*
 * Accept/decline row state. same() uses full data-class equality, so a change to any field makes
 * it a different item.
 */
package app.chat.info

import app.chat.info2.ChatInfoAction

data class ChatInfoAcceptDeclineViewModel(
    val isEnabled: Boolean,
    val clickAcceptAction: ChatInfoAction,
    val clickDeclineAction: ChatInfoAction
) : RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return this == recyclerViewViewModel
    }
}
