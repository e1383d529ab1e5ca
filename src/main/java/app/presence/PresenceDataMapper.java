/*
 * Retry handler for retryWhen, shared via INSTANCE. It flatMaps the stream of errors through
 * TimeoutRetryFunction, so each error becomes a one-second timer whose tick triggers
 * resubscription.
 */
package app.presence;

import com.syvario.uc.ui.presence.PresenceListFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class PresenceDataMapper implements Function {
    public static final PresenceDataMapper INSTANCE = new PresenceDataMapper();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        Observable observable = (Observable) obj;
        // static read of the fragment class; value unused
        int marker = PresenceListFragment.DEFAULT_STATE;
        // With maxConcurrency at Integer.MAX_VALUE every error's timer runs. With delayErrors
        // false, a failure inside a timer ends the retry stream at once.
        return observable.flatMap(TimeoutRetryFunction.INSTANCE, false, Integer.MAX_VALUE);
    }
}
