package app.conversation;

import app.chat.muc.AlertSubscriber;

import app.chat.joined.StatusMessageSender;

import org.jivesoftware.smack.packet.Message;
/**
 * Chooses the handler from the ordinal of the event type.
 */
public class MessageDispatcherImpl implements MessageDispatcher {

    public final StatusMessageSender dispatch;

    public final AlertSubscriber mediaHandler;

    public MessageDispatcherImpl(StatusMessageSender dispatch, AlertSubscriber mediaHandler) {
        this.dispatch = dispatch;
        this.mediaHandler = mediaHandler;
    }

    @Override
    public void dispatch(Message event) {
        // Type ordinal 1 goes to the status sender, ordinal 2 to the room subscriber; others are ignored
        int ordinal = event.getType().ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                return;
            }
            // The room subscriber sends the event through the room of its to address.
            this.mediaHandler.dispatch(event);
            return;
        }
        this.dispatch.dispatch(event);
    }
}
