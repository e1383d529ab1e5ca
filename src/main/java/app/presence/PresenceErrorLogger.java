/*
 * Rx consumer used by PresenceListTransformer's doOnError. It logs each upstream failure as "Error
 * while getting model" under the "PresenceListFragment" tag before retryWhen resubscribes.
 */
package app.presence;

import com.syvario.uc.ui.presence.PresenceListFragment;

import app.log.Logger2;

import io.reactivex.rxjava3.functions.Consumer;

public final class PresenceErrorLogger implements Consumer {
    public static final PresenceErrorLogger INSTANCE = new PresenceErrorLogger();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // Each retry cycle that fails logs again, so a persistent failure produces one log entry
        // per second.
        Throwable error = (Throwable) obj;
        // static read of the fragment class; value unused
        int marker = PresenceListFragment.DEFAULT_STATE;
        Logger2.getInstance().error("PresenceListFragment", "Error while getting model", error);
    }
}
