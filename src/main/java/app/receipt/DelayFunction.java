/*
 * RxJava function that ignores its input and returns an Observable that emits once after two
 * seconds on the computation scheduler.
 */
package app.receipt;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Function;
public final class DelayFunction implements Function {

    public static final DelayFunction INSTANCE = new DelayFunction();

    @Override
    public final Object apply(Object obj) {
        return io.reactivex.rxjava3.core.Observable.timer(2L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation());
    }
}
