/*
 * Stateless Rx error consumer, shared via INSTANCE. It logs any Throwable under the
 * "PresenceListFragment" tag with the message "Error", and only logs: it neither rethrows nor
 * recovers.
 */
package app.presence;

import com.syvario.uc.ui.presence.PresenceListFragment;

import app.log.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

public final class PresenceDefaultErrorLogger implements Consumer {
    public static final PresenceDefaultErrorLogger INSTANCE = new PresenceDefaultErrorLogger();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // The cast assumes only Throwables arrive, as with an onError consumer.
        Throwable error = (Throwable) obj;
        // static read of the fragment class; value unused
        int marker = PresenceListFragment.DEFAULT_STATE;
        Logger2.getInstance().error("PresenceListFragment", "Error", error);
    }
}
