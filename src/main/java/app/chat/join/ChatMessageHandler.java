/*
 * Sends an outgoing XMPP message through the Smack Chat found for its recipient and reports any
 * failure to a per-message handler. onEvent looks up the chat by the message's to address and
 * creates a FailedMessageHandler keyed by the packet ID parsed as a UUID. With a chat, it passes
 * the message, a DeliveryStatusFilter built from it, the listener, the handler and 20000 on
 * through r. With no chat, it reports an IllegalStateException to the handler.
 */
package app.chat.join;

import app.chat.joined.ChatFinder;
import app.conversation.FailedMessageHandler;
import app.conversation.FailedMessageHandlerFactory;
import app.conversation.OnEventListener;
import app.delivery2.DeliveryStatusFilter;

import java.util.UUID;

import org.jivesoftware.smack.PacketListener;
import xmpp.reconnect.d0;
import xmpp.reconnect.r;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.packet.Message;

public class ChatMessageHandler implements OnEventListener {

    public final ChatFinder chatRegistry;
    public final FailedMessageHandlerFactory callbackRegistry;

    public ChatMessageHandler(ChatFinder chatRegistry, FailedMessageHandlerFactory callbackRegistry) {
        this.chatRegistry = chatRegistry;
        this.callbackRegistry = callbackRegistry;
    }

    @Override
    public void onEvent(Message message) {
        Chat chat = this.chatRegistry.findChat(message.getTo());
        // The handler is created before the branch so both outcomes report to it. A packet ID that
        // is not UUID text makes fromString throw here instead.
        FailedMessageHandler failedMessageHandler = this.callbackRegistry.create(UUID.fromString(message.getPacketID()));
        if (chat != null) {
            DeliveryStatusFilter filter = new DeliveryStatusFilter(message);
            PacketListener listener = d0.a;
            r.b(chat, message);
            r chatManager = r.of(chat);
            chatManager.a(message);
            // A message with no from address takes the value of chatManager.f.getUser() before it
            // is passed on.
            if (message.getFrom() == null)
                message.setFrom(chatManager.f.getUser());
            chatManager.f.p(message, filter, listener, failedMessageHandler, 20000);
        } else {
            // With no chat for the to address, the failure is handed to the per-message handler
            // instead of being thrown from onEvent.
            failedMessageHandler.processException(new IllegalStateException("Unable to find Chat for message."));
        }
    }
}
