/*
 * On a forwarding request error, logs it with the throwable, shows the create-conversation error
 * dialog and disposes the handler's current subscription.
 */
package app.chat.ui

import io.reactivex.rxjava3.functions.Consumer

internal class ChatForwardingErrorHandler(private val forwardingHandler : ChatForwardingHandler) : Consumer<Throwable> {
    override fun accept(t : Throwable) {
        forwardingHandler.log.error("ChatForwardingHandler", "Error", t)
        ChatForwardingHandler.showCreateConversationError(forwardingHandler)
        forwardingHandler.disposable.dispose()
    }
}
