/*
 * Passes conversations whose alert has no broadcast type. This is the same test that makes
 * broadcastAlertDialog treat an alert as modal.
 */
package app.alert.service

import app.alerts.Conversation
import app.util.coalesce
import io.reactivex.rxjava3.functions.Predicate

object EmptyBroadcastTypePredicate : Predicate<Any?> {
    override fun test(conversationAny: Any?): Boolean {
        val conversation = conversationAny as Conversation
        // A missing alert gives a null type and so passes.
        val result = conversation.alert?.broadcastType.let { broadcastType ->
            broadcastType == null || broadcastType.isEmpty()
        }

        return result.coalesce(true)
    }
}
