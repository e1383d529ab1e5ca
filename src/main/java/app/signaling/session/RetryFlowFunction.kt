/*
 * Turns every error into a delayed retry via RetryDelayFunction; no error is rethrown, so retries
 * continue indefinitely.
 */
package app.signaling.session

import io.reactivex.rxjava3.core.Observable

object RetryFlowFunction : io.reactivex.rxjava3.functions.Function<Observable<Throwable?>, Observable<Long>> {
    override fun apply(flowable: Observable<Throwable?>): Observable<Long> {
        return flowable.flatMap(RetryDelayFunction, false, Integer.MAX_VALUE)
    }
}
