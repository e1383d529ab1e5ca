/*
 * Row model for the accept action, compared by value. Two instances are equal when the enabled
 * flag and the click action both match, and same() relies on that equality, so a list diff treats
 * a changed flag or action as a new row.
 */
package app.chat.info

import app.chat.info2.ChatInfoAction

class ChatInfoAcceptViewModel(
        val isEnabled: Boolean,
        val clickAcceptAction: ChatInfoAction) :
        RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return this == recyclerViewViewModel
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ChatInfoAcceptViewModel) {
            return isEnabled == other.isEnabled &&
                    clickAcceptAction == other.clickAcceptAction
        }
        return false
    }

    override fun hashCode(): Int {
        var result = if (isEnabled) 1 else 0
        // For example, when enabled the hash is 31 plus the action's hash, and when disabled it is
        // just the action's hash.
        result = 31 * result + clickAcceptAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatInfoAcceptViewModel(isEnabled=$isEnabled, clickAcceptAction=$clickAcceptAction)"
    }
}
