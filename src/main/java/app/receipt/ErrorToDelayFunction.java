/*
 * Maps any Throwable to a two-second timer Observable on the computation scheduler. The error
 * itself is not inspected, so every failure waits the same time.
 */
package app.receipt;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Function;
public final class ErrorToDelayFunction implements Function {

    public static final ErrorToDelayFunction INSTANCE = new ErrorToDelayFunction();

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        return io.reactivex.rxjava3.core.Observable.timer(2L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation());
    }
}
