package app.conversation.model;

import android.os.Message;

import app.handlers.MessengerWrapper;
import app.log.Logger2;
import app.patient.details.message.PatientDetailsResultMessage;

import xmpp.reconnect.x;

/**
 * {@link ErrorReplier} replies with errors while requesting the details of a patient.
 */
public final class ErrorReplier implements x {

    /** {@link MessengerWrapper} for messenger to reply to. */
    public final MessengerWrapper messenger;

    /** id of the request being responded to. */
    public final String requestId;

    public ErrorReplier(final MessengerWrapper messenger, final String requestId) {
        this.messenger = messenger;
        this.requestId = requestId;
    }

    @Override
    public void processException(final Exception throwable) {
        // Builds the error variant of the result message, so the requester gets the throwable
        // under the "exception" key, tagged with the original request id.
        Message message = new PatientDetailsResultMessage(requestId, throwable).message;
        try {
            // A failed send is only logged, never rethrown, because this already is the error path
            // and the requester cannot be told anyway.
            messenger.messenger.send(message);
        } catch (Exception e) {
            Logger2.getInstance().error("MessengerAccessor", "Exception while sending message.", e);
        }
    }
}
