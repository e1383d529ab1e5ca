/*
 * Row model for the forward action, compared by value. Two instances are equal when the enabled
 * flag and the click action both match, and same() relies on that equality.
 */
package app.chat.info

import app.chat.info2.ChatInfoAction

class ChatInfoForwardViewModel(
        val isEnabled: Boolean,
        val clickAction: ChatInfoAction
) : RecyclerViewViewModel() {

    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return this == recyclerViewViewModel
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ChatInfoForwardViewModel) {
            return isEnabled == other.isEnabled &&
                    clickAction == other.clickAction
        }
        return false
    }

    override fun hashCode(): Int {
        var result = if (isEnabled) 1 else 0
        // For example, when enabled the hash is 31 plus the action's hash, and when disabled it is
        // just the action's hash.
        result = 31 * result + clickAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatInfoForwardViewModel(isEnabled=$isEnabled, clickAction=$clickAction)"
    }
}
