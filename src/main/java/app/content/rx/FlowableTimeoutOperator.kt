/*
 * Emits a fallback value if the source stays silent past the timeout, and passes on every source
 * item either way.
 */
package app.content.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The supplied value is wrapped as TimeoutValue and used as the fallback source; a null value adds none.
 */
class FlowableTimeoutOperator<T, R>(private val timeout: Long,
                                    private val unit: TimeUnit,
                                    private val value: T?) : Function<Observable<Any?>, Observable<Any?>> {
    override fun apply(observable: Observable<Any?>): Observable<Any?> {
        if (value == null) return observable
        // The source is subscribed twice. If it emits first, take(1) keeps that DataValue, the
        // filter drops it, and only the merged copy goes downstream. If nothing arrives within the
        // timeout, the TimeoutValue is taken, passed, unwrapped and emitted, and later source
        // items still arrive through mergeWith.
        return observable
                .map(FlowableDataMapper)
                .timeout(timeout, unit, Schedulers.computation(), Observable.just(TimeoutValue<Any?>(value) as TimeoutWrapper<Any?>))
                .take(1)
                .filter(FlowableTimeoutFilter)
                .map(FlowableTimeoutValueExtractor)
                .mergeWith(observable)
    }
}
