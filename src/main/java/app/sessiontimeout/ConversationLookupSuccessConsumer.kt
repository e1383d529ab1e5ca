package app.sessiontimeout

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Consumer

/**
 * Offers the alert that arrived while the session was locked again once the user has unlocked it:
 * the alert service decides from the conversation whether it still warrants a pop-up.
 */
internal class ConversationLookupSuccessConsumer(val presenter: SessionTimeoutPresenter)
    : Consumer<Conversation> {

    override fun accept(conversation: Conversation) {
        presenter.alertDialogService.showPopupIfEligible(conversation)
    }

}
