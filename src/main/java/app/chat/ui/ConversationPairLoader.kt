package app.chat.ui

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Function

/**
 * Pairs each conversation with its message query results after debouncing.
 */
private class ConversationPairLoader(private val presenter : ChatActivityPresenter) : Function<Any, Any> {
    override fun apply(it : Any) : Any {
        val conversation = it as Conversation
        return presenter.queryAfterDebounce(conversation.idAsString)
                .w(ConversationPairMapper(conversation)) 
    }
}
