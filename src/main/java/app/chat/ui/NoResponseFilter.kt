package app.chat.ui

import app.alerts.Alert
import app.chat.data.MessageModel
import app.util.orDefault
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes a message only when its paired alert has the status that orDefault returns; a null alert
 * never passes.
 */
private object NoResponseFilter : Predicate<Pair<MessageModel, Alert?>> {
    override fun test(it : Pair<MessageModel, Alert?>) : Boolean =
            it.second?.status == orDefault(Alert.ResponseStatus.NO_RESPONSE, AlwaysFalseProvider)
}
