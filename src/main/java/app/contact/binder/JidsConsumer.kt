package app.contact.binder

import io.reactivex.rxjava3.functions.Consumer

/**
 * Starts a group chat with the members of the group that was picked for a chat.
 */
internal class JidsConsumer(private val presenter: DirectoryPresenter) : Consumer<List<String>> {
    override fun accept(jids: List<String>) {
        presenter.handler.startGroupChat(null, jids, presenter.dataType)
    }
}
