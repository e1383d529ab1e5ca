/*
 * After a call ends, sends the view to its next screen, telling it whether the session is on hold
 * and whether the conversation is a coverage request.
 */
package app.call.inprogress

import app.alerts.Conversation
import io.reactivex.rxjava3.functions.Consumer

class PromptConsumer<T>(val presenter: CallInProgressPresenter) : Consumer<T> {
    override fun accept(t: T) {
        val view = presenter.callView
        val onHold = presenter.isSessionOnHold
        val conversationId = presenter.conversationId
        val conversation = presenter.conversationRepository.getConversation(conversationId)
        // A missing conversation counts as no coverage request.
        val coverageRequest = conversation != null && conversation.getConversationType() === Conversation.ConversationType.COVERAGE_REQUEST
        view.navigateAfterCallEnd(onHold, conversationId, coverageRequest)
    }
}
