package app.chat.ui

import app.alerts.Alert
import app.chat.data.MessageModel
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes a message only when its paired alert has no response yet; a null alert never passes.
 */
object NoResponseFilter : Predicate<Pair<MessageModel, Alert?>> {
    override fun test(it : Pair<MessageModel, Alert?>) : Boolean =
            it.second?.status == Alert.ResponseStatus.NO_RESPONSE
}
