package app.chat.ui

import app.chat.ChatNavigationService
import app.chat.dialog.SimpleDialogService
import app.contact.cache.LocalContactService
import app.log.Logger2
import com.syvario.uc.R
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds the services for forwarding a chat; disposable tracks the single forwarding request in
 * progress.
 */
class ChatForwardingHandler(
        val localContactService : LocalContactService,
        val chatForwardingCalculator : ChatForwardingCalculatorService,
        val xmppConnection : xmpp.reconnect.t0,
        val navigationService : ChatNavigationService,
        val simpleDialogService : SimpleDialogService,
        val resources : ResourceContext,
        val log : Logger2
) {
    /**
     * Starts out disposed so that disposing it before any request is made does nothing.
     */
    var disposable : Disposable = Disposable.disposed()

    companion object {
        // Placed in the companion object so the Consumer classes can show the same error dialog
        // given only the handler.
        fun showCreateConversationError(chatForwardingHandler : ChatForwardingHandler) {
            chatForwardingHandler.simpleDialogService
                    .showMessageDialog(chatForwardingHandler.resources.resources.getString(R.string.error),
                            chatForwardingHandler.resources.resources.getString(R.string.chat_error_creating_conversation))
        }
    }
}
