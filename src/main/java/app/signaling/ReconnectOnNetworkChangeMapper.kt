/*
 * For each upstream error, raises the controller's retry count and merges the current connectivity
 * with later network-change events.
 */
package app.signaling

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ReconnectOnNetworkChangeMapper(val retryHandler: ReconnectRetryController) : Function<Throwable, Observable<Long>> {

    override fun apply(throwable: Throwable): Observable<Long> = retryHandler.run {
        retryCount += 1
        // switchMap drops a pending retry delay whenever a newer connectivity value arrives.
        Observable.merge(
            Observable.just(networkService.isConnected()),
            networkChangedObservable
        )
            .switchMap(RetryDelayFunction(this@ReconnectOnNetworkChangeMapper))
            .doOnNext(RetryAttemptLogger(this@ReconnectOnNetworkChangeMapper))
    }
}
