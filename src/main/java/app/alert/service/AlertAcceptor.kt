package app.alert.service

import app.alerts.Conversation
import q1.a.h.e.f

/**
 * Shows a pop-up for each conversation received, if it is eligible.
 */
class AlertAcceptor(
    private val coordinator: AlertSubscriptionHub
) : f<Any> {
    override fun accept(conversationAny: Any) {
        val conversation = conversationAny as Conversation
        coordinator.alertDialogService.showPopupIfEligible(conversation)
    }
}
