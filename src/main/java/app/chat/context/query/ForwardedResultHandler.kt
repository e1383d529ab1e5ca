/*
 * Unwraps forwarded results: when a packet is a Message carrying a ForwardedResultElement, its
 * inner message gets the wrapper's delay added and is queued for the shared message listener. Any
 * other packet, or a result without a message, is ignored.
 */
package app.chat.context.query

import app.conversation.ChatEvent
import app.conversation.MessagePacketListener
import org.jivesoftware.smack.PacketListener

class ForwardedResultHandler(
        private val bufferedMessageSubject: ChatEvent,
        private val messagePacketListener: MessagePacketListener
) : PacketListener {
    
    override fun processPacket(packet: org.jivesoftware.smack.packet.Packet?) {
        ((packet as? org.jivesoftware.smack.packet.Message)?.getExtension("result", "urn:xmpp:mam:tmp") as? ForwardedResultElement)?.forwardedPacketExtension?.let { forwarded -> val message = forwarded.message; val delay = forwarded.delay
            if (message != null) {
                message.addExtension(delay)
                bufferedMessageSubject.queue.onNext(Runnable { messagePacketListener.processPacket(message) })
            }
        }
    }
}
