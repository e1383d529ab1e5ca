/*
 * Consumes a Boolean flag. On false it sends a fresh MessageFeatureItem request through the
 * MediaSupportState's dispatcher, and on true it sends nothing. A null flag throws
 * NullPointerException on unboxing.
 */
package app.media.support;

import app.discovery.MessageFeatureItem;
import app.handlers.MessageWrapper;
import app.service.connection.XmppServiceConnection;

import io.reactivex.rxjava3.functions.Consumer;

public final class MediaSupportHandler implements Consumer<Boolean> {
    public final MediaSupportState state;

    public MediaSupportHandler(MediaSupportState state) {
        this.state = state;
    }

    @Override
    public void accept(Boolean supported) {
        // Without media support, ask the server for its features again.
        if (!supported) {
            XmppServiceConnection dispatcher = state.dispatcher;
            MessageWrapper request = new MessageFeatureItem();
            dispatcher.sendMessage(request.message);
        }
    }
}
