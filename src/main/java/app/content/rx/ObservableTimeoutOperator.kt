/*
 * Passes the source's items through and fails with a TimeoutException if the first item takes
 * longer than the timeout.
 */
package app.content.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ObservableTimeoutOperator<T, R>(private val timeout: Long,
                                      private val unit: TimeUnit) : Function<Observable<Any?>, Observable<Any?>> {
    override fun apply(observable: Observable<Any?>): Observable<Any?> {
        // The source is subscribed twice. If an item comes first, the timeout branch ends after
        // take(1) and the filter drops it; if none does, the timeout error reaches the merge.
        return observable
                .map(ObservableDataMapper)
                .timeout(timeout, unit, Schedulers.computation())
                .take(1)
                .filter(ObservableTimeoutFilter)
                .map(ObservableTimeoutValueExtractor)
                .mergeWith(observable)
    }
}
