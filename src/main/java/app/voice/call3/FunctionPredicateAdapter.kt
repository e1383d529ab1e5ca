package app.voice.call3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** Hands a stream's errors to a retry handler written as a Kotlin function, as retryWhen's function. */
class FunctionPredicateAdapter(
    private val handler: (Observable<Throwable>) -> Observable<Long>
) : Function<Observable<Throwable>, ObservableSource<Long>> {
    override fun apply(errors: Observable<Throwable>): ObservableSource<Long> = handler(errors)
}
