/*
 * Wraps each value of a stream in Request.Success and adds two timed signals: Request.Loading when
 * nothing arrives within 300 ms, and a Request.Error carrying a TimeoutException when nothing
 * arrives within 10 s. A thrown error becomes a final Request.Error item instead of an error
 * signal. Each timeout helper runs inside publish, so its probe branch and its full branch share
 * one subscription to the stream beneath.
 */
package app.chat.info2

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RequestTransformer<T> : io.reactivex.rxjava3.core.ObservableTransformer<T, Request<T>>,
    io.reactivex.rxjava3.core.FlowableTransformer<T, Request<T>> {

    /**
     * Order matters here. TIMEOUT_ERROR wraps the mapped source first, and TIMEOUT_DELAY wraps
     * that result, so the 300 ms probe waits for either the first Success or the timeout Error.
     * Example: a value at 500 ms gives Loading at 300 ms, then Success at 500 ms. A value at 100
     * ms gives only Success. No value gives Loading at 300 ms and Error at 10 s.
     */
    override fun apply(upstream: io.reactivex.rxjava3.core.Flowable<T>): org.reactivestreams.Publisher<Request<T>> {
        val flowable = (upstream
            .map(FlowableSuccessWrapper) as io.reactivex.rxjava3.core.Flowable<Any?>)
            .publish(FlowableTimeoutFallback.TIMEOUT_ERROR)
            .publish(FlowableTimeoutFallback.TIMEOUT_DELAY)
        // onErrorReturn emits a single Request.Error and then completes, so nothing follows an
        // upstream failure. The casts only re-type the stream; generics are erased, so they check
        // nothing at runtime.
        return (flowable as io.reactivex.rxjava3.core.Flowable<Request<Any?>>).onErrorReturn(FlowableErrorWrapper) as org.reactivestreams.Publisher<Request<T>>
    }

    override fun apply(upstream: io.reactivex.rxjava3.core.Observable<T>): io.reactivex.rxjava3.core.ObservableSource<Request<T>> {
        return ((upstream
            .map(SingleSuccessWrapper) as io.reactivex.rxjava3.core.Observable<Any?>)
            .publish(SingleTimeoutFallback.TIMEOUT_ERROR)
            .publish(SingleTimeoutFallback.TIMEOUT_DELAY) as io.reactivex.rxjava3.core.Observable<Request<Any?>>)
            .onErrorReturn(SingleErrorWrapper) as io.reactivex.rxjava3.core.ObservableSource<Request<T>>
    }

    // mode 1 emits Loading after 300 ms, mode 0 emits a timeout Error after 10 s
    class FlowableTimeoutFallback(val mode: Int) : io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.core.Flowable<Any?>, io.reactivex.rxjava3.core.Flowable<Any?>> {

        /**
         * Any mode other than 1 takes the 10 s path. Inside publish, t is a shared stream, so
         * subscribing to it twice here, once for the probe and once for the full stream, does not
         * subscribe to the source twice.
         */
        override fun apply(t: io.reactivex.rxjava3.core.Flowable<Any?>): io.reactivex.rxjava3.core.Flowable<Any?> {
            val flowable: io.reactivex.rxjava3.core.Flowable<Any?>
            if (mode == 1) {
                flowable = t as io.reactivex.rxjava3.core.Flowable<Any?>
                // Takes one item, either the first upstream value or the fallback after the delay,
                // keeps it only if it is the fallback, then merges the full upstream.
                return io.reactivex.rxjava3.core.Flowable.merge(
                    flowable
                        .timeout(300L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation(), io.reactivex.rxjava3.core.Flowable.just<Any?>(Request.Loading<Any?>()))
                        .take(1L).filter { it is Request.Loading<*> },
                    flowable
                )
            }
            // The timeout turns a missing first item into a Request.Error item rather than an
            // error signal, and the merged full branch keeps running. Example: a value at 12 s
            // gives Error at 10 s, then Success at 12 s. The timer fires on
            // Schedulers.computation(), so the fallback item is emitted on that thread.
            flowable = t as io.reactivex.rxjava3.core.Flowable<Any?>
            return io.reactivex.rxjava3.core.Flowable.merge(
                flowable
                    .timeout(10L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation(), io.reactivex.rxjava3.core.Flowable.just<Any?>(Request.Error<Any?>(TimeoutException())))
                    .take(1L).filter { it is Request.Error<*> },
                flowable
            )
        }

        companion object {
            val TIMEOUT_DELAY = FlowableTimeoutFallback(1)
            val TIMEOUT_ERROR = FlowableTimeoutFallback(0)
        }
    }

    // mode 1 emits Loading after 300 ms, mode 0 emits a timeout Error after 10 s
    class SingleTimeoutFallback(val mode: Int) : io.reactivex.rxjava3.functions.Function<io.reactivex.rxjava3.core.Observable<Any?>, io.reactivex.rxjava3.core.ObservableSource<Any?>> {

        /**
         * Same probe as the Flowable helper, using mergeWith in place of Flowable.merge; both
         * modes behave identically.
         */
        override fun apply(t: io.reactivex.rxjava3.core.Observable<Any?>): io.reactivex.rxjava3.core.ObservableSource<Any?> {
            val single: io.reactivex.rxjava3.core.Observable<Any?>
            if (mode == 1) {
                single = t as io.reactivex.rxjava3.core.Observable<Any?>
                return single
                    .timeout(300L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation(), io.reactivex.rxjava3.core.Observable.just<Any?>(Request.Loading<Any?>()))
                    .take(1L).filter { it is Request.Loading<*> }
                    .mergeWith(single)
            }
            single = t as io.reactivex.rxjava3.core.Observable<Any?>
            return single
                .timeout(10L, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation(), io.reactivex.rxjava3.core.Observable.just<Any?>(Request.Error<Any?>(TimeoutException())))
                .take(1L).filter { it is Request.Error<*> }
                .mergeWith(single)
        }

        companion object {
            val TIMEOUT_DELAY = SingleTimeoutFallback(1)
            val TIMEOUT_ERROR = SingleTimeoutFallback(0)
        }
    }

    private object FlowableSuccessWrapper : io.reactivex.rxjava3.functions.Function<Any?, Request<Any?>> {
        override fun apply(data: Any?): Request<Any?> = Request.Success(data)
    }

    private object FlowableErrorWrapper : io.reactivex.rxjava3.functions.Function<Throwable, Request<Any?>> {
        override fun apply(throwable: Throwable): Request<Any?> = Request.Error(throwable)
    }

    private object SingleSuccessWrapper : io.reactivex.rxjava3.functions.Function<Any?, Request<Any?>> {
        override fun apply(data: Any?): Request<Any?> = Request.Success(data)
    }

    private object SingleErrorWrapper : io.reactivex.rxjava3.functions.Function<Throwable, Request<Any?>> {
        override fun apply(throwable: Throwable): Request<Any?> = Request.Error(throwable)
    }
}
