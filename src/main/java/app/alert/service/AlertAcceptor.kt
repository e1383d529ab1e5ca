/*
 * Forwards every value it receives, cast to a conversation, to the hub's dialog service, which
 * decides whether a pop-up is shown.
 */
package app.alert.service

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Consumer

class AlertAcceptor(
    private val coordinator: AlertSubscriptionHub
) : Consumer<Any> {
    override fun accept(conversationAny: Any) {
        // Any value that is not a conversation fails this cast with a ClassCastException.
        val conversation = conversationAny as Conversation
        coordinator.alertDialogService.showPopupIfEligible(conversation)
    }
}
