package app.chat.ui

import app.alerts.Alert
import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Consumer

/**
 * An alert that takes no response counts as seen once its conversation is open: its status moves
 * from NO_RESPONSE to VIEWED.
 */
class AlertViewedResetConsumer(private val presenter: ChatActivityPresenter) : Consumer<Conversation> {
    override fun accept(conversation: Conversation) {
        val alert = conversation.alert
        if (alert != null && alert.isNoneTypeAlert && alert.status == Alert.ResponseStatus.NO_RESPONSE) {
            presenter.alertRepository.updateStatus(alert.idAsString, Alert.ResponseStatus.VIEWED)
        }
    }
}
