/*
 * Stateless Rx error consumer, shared via INSTANCE, that logs any Throwable under the
 * "PresenceListFragment" tag as "Error". It does no recovery and does not rethrow.
 */
package app.presence;

import com.syvario.uc.ui.presence.PresenceListFragment;

import app.log.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

public final class PresenceLoadErrorLogger implements Consumer {
    public static final PresenceLoadErrorLogger INSTANCE = new PresenceLoadErrorLogger();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        // static read of the fragment class; value unused
        int marker = PresenceListFragment.DEFAULT_STATE;
        Logger2.getInstance().error("PresenceListFragment", "Error", error);
    }
}
