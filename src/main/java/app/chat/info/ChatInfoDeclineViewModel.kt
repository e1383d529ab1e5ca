/*
 * Row model holding an enabled flag and the decline action that ViewHolderClickListener sends to
 * its holder's handler; items match only on full equality.
 */
package app.chat.info

import app.chat.info2.ChatInfoAction

data class ChatInfoDeclineViewModel(val isEnabled: Boolean, val clickDeclineAction: ChatInfoAction) :
    RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return this == recyclerViewViewModel
    }
}
