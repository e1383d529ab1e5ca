/*
 * Consumes a Boolean flag. On false it sends a new MessageFeatureItem request through the
 * dispatcher held by the shared MediaSupportState, and on true it does nothing. A null flag throws
 * when unboxed.
 */
package app.media.support;

import app.discovery.MessageFeatureItem;
import app.handlers.MessageWrapper;
import app.service.connection.XmppServiceConnection;

import io.reactivex.rxjava3.functions.Consumer;

public final class AckSupportHandler implements Consumer<Boolean> {
    public final MediaSupportState state;

    public AckSupportHandler(MediaSupportState state) {
        this.state = state;
    }

    @Override
    public void accept(Boolean supported) {
        // Without ack support, ask the server for its features again.
        if (!supported) {
            XmppServiceConnection dispatcher = state.dispatcher;
            MessageWrapper request = new MessageFeatureItem();
            dispatcher.sendMessage(request.message);
        }
    }
}
