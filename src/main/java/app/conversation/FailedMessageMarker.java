/*
 * Success consumer for the message lookup. It switches a message still in SENDING to FAILED, saves
 * it through the handler's repository, then passes it to the ConversationHandler's
 * notifyNewMessage.
 */
package app.conversation;

import java.util.Objects;

import app.alerts.Message2;

public final class FailedMessageMarker implements io.reactivex.rxjava3.functions.Consumer<Message2> {

    public final FailedMessageHandler handler;

    public FailedMessageMarker(FailedMessageHandler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Message2 message) {
        FailedMessageHandler failedHandler = this.handler;
        Objects.requireNonNull(failedHandler);
        // Only messages still in flight are switched to failed
        if (message.getSendingState() == Message2.SendingState.SENDING) {
            message.setSendingState(Message2.SendingState.FAILED);
            // The same mutated object is stored and then notified, so both calls see the FAILED
            // state.
            failedHandler.repository.updateMessage(message);
            failedHandler.handler.notifyNewMessage(message);
        }

    }
}
