package app.contact.binder

/**
 * With no conversation with the contact yet, opens the one-on-one chat with them.
 */
internal class ConversationFallback(private val presenter: DirectoryPresenter, private val jid: String) : () -> Unit {
    override fun invoke() {
        presenter.navigationService.openChat(jid)
    }
}
