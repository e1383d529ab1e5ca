/*
 * Publish selector that watches the shared source beside its normal flow: if the first item is
 * late, onTimeout runs on the Android main thread, while the source's items still pass through
 * untouched.
 */
package app.content.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

public final class TimeoutTransformer implements Function {
    public final int timeout;
    public final TimeUnit unit;
    public final Action onTimeout;

    public TimeoutTransformer(int timeout, TimeUnit unit, Action onTimeout) {
        this.timeout = timeout;
        this.unit = unit;
        this.onTimeout = onTimeout;
    }

    @Override
    public final Object apply(Object obj) {
        int timeout = this.timeout;
        TimeUnit unit = this.unit;
        Action onTimeout = this.onTimeout;
        // Example with 5 seconds: a first item at 3 s ends the watch silently, and no item by 5 s
        // runs onTimeout once. The watch never emits, because its element is filtered out and
        // errors become completion, so only the merged source supplies items.
        io.reactivex.rxjava3.core.Flowable source = (io.reactivex.rxjava3.core.Flowable) obj;
        // onTimeout runs when the timed source fails with a TimeoutException.
        return source.timeout(timeout, unit, io.reactivex.rxjava3.schedulers.Schedulers.computation()).firstElement().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).doOnError(new TimeoutErrorHandler(onTimeout)).onErrorComplete().filter(AlwaysFalsePredicate.INSTANCE).toFlowable().mergeWith(source);
    }
}
