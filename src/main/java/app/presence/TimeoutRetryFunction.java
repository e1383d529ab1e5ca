package app.presence;

import com.syvario.uc.ui.presence.PresenceListFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * For any error, this returns an Observable that emits once after one second on Schedulers.computation(), and
 * that emission triggers the retry.
 */
public final class TimeoutRetryFunction implements Function {
    public static final TimeoutRetryFunction INSTANCE = new TimeoutRetryFunction();

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        // The error is cast but never examined, so every failure type is retried the same way.
        Throwable th = (Throwable) obj;
        // static read of the fragment class; value unused
        int marker = PresenceListFragment.DEFAULT_STATE;
        return Observable.timer(1L, TimeUnit.SECONDS, Schedulers.computation());
    }
}
