/*
 * Pairs the fixed conversation with each emitted value, cast to a MessageModel list without
 * element checks.
 */
package app.chat.ui

import app.alerts.Conversation
import app.chat.data.MessageModel
import io.reactivex.rxjava3.functions.Function

internal class ConversationPairMapper(private val conversation : Conversation) : Function<Any, Any> {
    override fun apply(it : Any) : Any {
        return conversation to it as List<MessageModel>
    }
}
