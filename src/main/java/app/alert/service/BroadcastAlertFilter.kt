/*
 * Predicate that passes conversations whose alert has a null or empty broadcastType, including
 * conversations with no alert.
 */
package app.alert.service

import app.alerts.Conversation
import app.util.orDefault
import io.reactivex.rxjava3.functions.Predicate

private object BroadcastAlertFilter : Predicate<Conversation> {
    override fun test(t: Conversation): Boolean {
        val broadcastType = t.alert?.broadcastType
        return (broadcastType == null || broadcastType.isEmpty()).orDefault(true)
    }
}
