/*
 * Routes an outgoing message to the multi-user chat that matches its to address. onEvent builds a
 * FailedMessageHandler keyed by the packet ID parsed as a UUID and looks the chat up through the
 * AlertStatusSource. When the result's c() check passes, it hands a MultiUserChatJoinCallback
 * holding the message and handler to a(). Otherwise it reports an IllegalStateException to the
 * handler.
 */
package app.chat.multiuser;

import app.chat.muc.AlertStatusSource;
import app.conversation.FailedMessageHandler;
import app.conversation.FailedMessageHandlerFactory;
import app.conversation.OnEventListener;


import java.util.UUID;

import org.jivesoftware.smack.packet.Message;

public class MultiUserChatMessageHandler implements OnEventListener {

    public final FailedMessageHandlerFactory callbackRegistry;
    public final AlertStatusSource multiUserChatRegistry;

    public MultiUserChatMessageHandler(FailedMessageHandlerFactory callbackRegistry, AlertStatusSource multiUserChatFinder) {
        this.callbackRegistry = callbackRegistry;
        this.multiUserChatRegistry = multiUserChatFinder;
    }

    @Override
    public void onEvent(Message message) {
        // Created before the lookup so both branches report to the same handler. A packet ID that
        // is not UUID text makes fromString throw here.
        FailedMessageHandler failedMessageHandler = callbackRegistry.create(UUID.fromString(message.getPacketID()));
        b.f.a.e multiUserChatOptional = multiUserChatRegistry.observeAlert(message.getTo());
        if (multiUserChatOptional.c()) {
            multiUserChatOptional.a(new MultiUserChatJoinCallback(message, failedMessageHandler));
        } else {
            failedMessageHandler.processException(new IllegalStateException("Could not find MultiUserChat for message."));
        }
    }
}
