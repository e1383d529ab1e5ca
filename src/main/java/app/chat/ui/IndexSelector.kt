/*
 * Selector that returns the position of an indexed conversation message.
 */
package app.chat.ui

import app.chat.data.ConversationMessage

object IndexSelector : (IndexedValue<ConversationMessage>) -> Int {
    override fun invoke(it : IndexedValue<ConversationMessage>) : Int = it.index
}
