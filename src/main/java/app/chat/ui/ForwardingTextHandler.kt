/*
 * Opens the conversation for a non-empty JID and shows the create-conversation error for an empty
 * one; in either case it then disposes the forwarding subscription.
 */
package app.chat.ui

import io.reactivex.rxjava3.functions.Consumer

internal class ForwardingTextHandler(private val forwardingHandler : ChatForwardingHandler) : Consumer<String> {
    override fun accept(jid : String) {
        if (jid.isEmpty()) {
            ChatForwardingHandler.showCreateConversationError(forwardingHandler)
        } else {
            forwardingHandler.navigationService.openConversation(jid)
        }
        forwardingHandler.disposable.dispose()
    }
}
