/*
 * Rx consumer that may raise an alert dialog when a conversation update arrives, together with its
 * message rows, which it ignores.
 */
package app.chat.ui

import app.alerts.Alert
import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Consumer

class AlertResponseConsumer(
    val chatInfoFragmentArguments: ChatActivityPresenter
) : Consumer<Pair<Conversation, List<app.chat.data.ConversationMessageRepository.MessageRow>>> {

    override fun accept(alertActivity: Pair<Conversation, List<app.chat.data.ConversationMessageRepository.MessageRow>>) {
        // Broadcasts only if no alert is on screen, the conversation has not expired and its alert
        // is NO_RESPONSE; a null alert fails the check.
        alertActivity.first.takeIf {
            !chatInfoFragmentArguments.view.isAlertDisplayed()
                    && !it.isExpired
                    && it.alert?.status == Alert.ResponseStatus.NO_RESPONSE
        }?.run { chatInfoFragmentArguments.alertDialogService.broadcastAlertDialog(this, true, true) }

    }
}
