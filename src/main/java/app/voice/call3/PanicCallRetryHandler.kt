package app.voice.call3

import app.log.Logger2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Turns panic call errors into retry triggers: the first retry fires at once, the next ones
 * after 3 seconds each, and after five retries the stream fails with "End Retry".
 */
open class PanicCallRetryHandler(val log: Logger2) : (Observable<Throwable>) -> Observable<Long> {
    private var retryDisposable: Disposable = Disposable.empty()
    var retryCount = 0

    fun disposeRetries() {
        // Leaves an already disposed retry alone.
        if (retryDisposable.isDisposed.not()) retryDisposable.dispose()
    }

    /**
     * Starts a press afresh: the earlier listener is dropped and the count cleared, and it is
     * cleared again on each reconnection of [connection], so a restored link retries at once.
     */
    fun resetAndDisposeRetries(connection: app.signaling.connection.SignalingConnection) {
        disposeRetries()
        retryCount = 0
        retryDisposable = connection.connectionStateSubject.filter(ReadyStateFilter)
            .subscribe(RetryCountResetter(this), PanicCallErrorLogger<Throwable>(this))
    }

    /** Ends the retries after the panic stream failed: the reconnection listener is dropped and the count cleared. */
    fun cancel() {
        disposeRetries()
        retryCount = 0
    }

    override fun invoke(errors: Observable<Throwable>): Observable<Long> =
        errors.switchMap(PanicCallRetryFunction(this))
}
