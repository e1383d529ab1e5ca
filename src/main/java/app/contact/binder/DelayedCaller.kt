package app.contact.binder

import io.reactivex.rxjava3.functions.Action

/**
 * Calls the row's contact from the conversation that was set up for the call.
 */
internal class DelayedCaller(
    private val presenter: DirectoryPresenter,
    private val isUrgent: Boolean,
    private val conversationId: String,
    private val showRecentConvOption: Boolean
) : Action {
    override fun run() {
        presenter.callContact(isUrgent, conversationId, showRecentConvOption)
    }
}
