/*
 * Maps a stream of errors to a stream of retry signals, and each new error replaces the previous
 * error's reconnect stream.
 */
package app.signaling

import app.call.incoming2.SsidAllowedList
import app.log.Logger2
import app.network.NetworkService
import io.reactivex.rxjava3.core.Observable

class ReconnectRetryController(
    val log: Logger2,
    val networkService: NetworkService,
    val ssidAllowedListManager: SsidAllowedList
) : (Observable<Throwable>) -> Observable<Long> {

    var retryCount = 0

    /**
     * Must be assigned before the first error arrives, or the lateinit access throws.
     */
    lateinit var networkChangedObservable: io.reactivex.rxjava3.observables.ConnectableObservable<Boolean>

    override fun invoke(errors: Observable<Throwable>): Observable<Long> = errors.switchMap(ReconnectOnNetworkChangeMapper(this))
}
