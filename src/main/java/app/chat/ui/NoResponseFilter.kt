package app.chat.ui

import app.alerts.Alert
import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes a conversation only when its paired alert has no response yet; a null alert never passes.
 */
object NoResponseFilter : Predicate<Pair<Conversation, Alert?>> {
    override fun test(it : Pair<Conversation, Alert?>) : Boolean =
            it.second?.status == Alert.ResponseStatus.NO_RESPONSE
}
