/*
 * Adapts RxErrorHandler to the RxJava 3 Consumer so that each error it receives goes through
 * handleError.
 */
package app.content.rx

import app.log.Logger2
import app.util.EmptyHolder
import io.reactivex.rxjava3.functions.Consumer

class Rx3ErrorConsumer(currentThread: EmptyHolder, log: Logger2) : RxErrorHandler(currentThread, log), Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        super.handleError(throwable)
    }
}
