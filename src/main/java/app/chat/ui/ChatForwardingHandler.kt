package app.chat.ui

import app.alerts.Conversation
import app.chat.info.ChatNavigator
import app.coverage3.CoverageForwardingRequestIQ
import app.ui.common.FragmentDialogHelper
import app.contact.cache.LocalContactService
import app.log.Logger2
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.jivesoftware.smack.packet.IQ

/**
 * Holds the services for forwarding a chat; disposable tracks the single forwarding request in
 * progress.
 */
class ChatForwardingHandler(
        val localContactService : LocalContactService,
        val chatForwardingCalculator : ContactResolver,
        val xmppConnection : xmpp.reconnect.t0,
        val navigationService : ChatNavigator,
        val simpleDialogService : FragmentDialogHelper,
        val resources : ResourceContext,
        val log : Logger2
) {
    /**
     * Starts out disposed so that disposing it before any request is made does nothing.
     */
    var disposable : Disposable = Disposable.disposed()

    /**
     * Asks the service for the conversation that takes in the colleague covering the other
     * participant of this one-on-one chat, with this user, and opens it. A chat that is not
     * forwarded is left as it is; a request still in progress is dropped for the new one.
     */
    fun forward(conversation : Conversation) {
        val coveringJid = chatForwardingCalculator.coveringJid(conversation) ?: return
        disposable.dispose()
        val request = CoverageForwardingRequestIQ(conversation.idAsString, coveringJid, localContactService.bareJid)
        disposable = xmppConnection.F({ request }, IQ::class.java)
                .flatMap(ContentOrEmptyMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ForwardingTextHandler(this), ChatForwardingErrorHandler(this))
    }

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
