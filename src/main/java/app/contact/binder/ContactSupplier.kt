package app.contact.binder

import io.reactivex.rxjava3.functions.Action

/**
 * Creates the conversation about the selected patient with the row's contact in it.
 */
internal class ContactSupplier(private val presenter: DirectoryPresenter, private val conversationId: String) : Action {
    override fun run() {
        presenter.conversationService.inviteUsers(conversationId, null, presenter.selection?.patientDetails, listOf(presenter.model.id))
    }
}
