/*
 * Callable that returns, on every call, the same close-conversation packet it was built with.
 */
package alert.complete.dialog

import app.inbox.complete.xmpp.CloseConversationIq
import java.util.concurrent.Callable

internal class PacketCallable(private val packet: CloseConversationIq) : Callable<CloseConversationIq> {
    override fun call(): CloseConversationIq {
        return this.packet
    }
}
