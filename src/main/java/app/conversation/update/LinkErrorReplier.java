package app.conversation.update;

import android.os.Message;

import app.handlers.MessengerWrapper;
import app.log.Logger2;
import app.patient.link.message.PatientLinkResponseMessage;

import xmpp.reconnect.x;

/**
 * {@link LinkErrorReplier} replies with errors while linking a patient to a conversation.
 */
public final class LinkErrorReplier implements x {
    /** {@link MessengerWrapper} for messenger to reply to. */
    public final MessengerWrapper messenger;
    /** id of the request being responded to. */
    public final String requestId;

    public LinkErrorReplier(final MessengerWrapper messenger, final String requestId) {
        this.messenger = messenger;
        this.requestId = requestId;
    }

    @Override
    public void processException(final Exception throwable) {
        // The same as the details error path, but this one builds a link response message.
        Message message = new PatientLinkResponseMessage(requestId, throwable).message;
        try {
            // A failed send is only logged, because no other channel to the requester exists.
            messenger.messenger.send(message);
        } catch (Exception e) {
            Logger2.getInstance().error("MessengerAccessor", "Exception while sending message.", e);
        }
    }
}
