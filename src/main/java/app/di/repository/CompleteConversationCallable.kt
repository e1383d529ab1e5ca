/*
 * Returns the prebuilt CloseConversationIq unchanged on each call; the presenter wraps each close
 * request in one.
 */
package app.di.repository

import app.inbox.complete.xmpp.CloseConversationIq
import java.util.concurrent.Callable

class CompleteConversationCallable<V>(private val action: CloseConversationIq): Callable<CloseConversationIq> {
    override fun call(): CloseConversationIq {
        return action
    }
}
