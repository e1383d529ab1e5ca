package app.chat.context.query

import app.conversation.ChatEvent
import app.conversation.MessagePacketListener
import xmpp.reconnect.c0

class ForwardedResultHandler(
        private val bufferedMessageSubject: ChatEvent,
        private val messagePacketListener: MessagePacketListener
) : c0 {
    
    override fun a(packet: y1.c.a.x0.j?) {
        ((packet as? y1.c.a.x0.h)?.b("result", "urn:xmpp:mam:tmp") as? ForwardedResultElement)?.forwardedPacketExtension?.let {(message, delay) ->
            if (message != null) {
                message.a(delay)
                bufferedMessageSubject.queue.post { messagePacketListener.processPacket(message) }
            }
        }
    }
}
