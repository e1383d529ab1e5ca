/*
 * DiffUtil callback over two ConversationMessage lists: rows match by id and count as unchanged
 * only when they are equal.
 */
package app.chat.ui

import app.chat.data.ConversationMessage

class ParticipantDiffCallback(
    val oldList: List<ConversationMessage>,
    val newList: List<ConversationMessage>
) : androidx.recyclerview.widget.DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // When the ids match but the contents are unequal, DiffUtil reports a change in place
        // rather than a removal and an insertion.
        return oldList[oldPosition].id == newList[newPosition].id
    }
}
