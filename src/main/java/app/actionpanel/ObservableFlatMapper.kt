package app.actionpanel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

object ObservableFlatMapper : Function<Observable<Throwable>, Observable<Long>> {
    override fun apply(s: Observable<Throwable>): Observable<Long> {
        // each error is mapped to a delayed signal so that the source is subscribed again
        return s.flatMap(
            RetryAfterDelayFunction,
            false,
            Int.MAX_VALUE
        )
    }
}
