/*
 * Row model pairing an enabled flag with the ChatInfoAction to dispatch; two items match only when
 * every field is equal.
 */
package app.chat.info

import app.chat.info2.ChatInfoAction

data class ChatInfoCompleteViewModel(val isEnabled: Boolean, val clickAction: ChatInfoAction) :
    RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return this == recyclerViewViewModel
    }
}
