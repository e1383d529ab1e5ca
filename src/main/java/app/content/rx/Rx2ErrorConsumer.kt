package app.content.rx

import app.log.Logger2
import app.util.EmptyHolder
import q1.a.f.a

/**
 * Routes the RxJava 2 error callback to the shared handler.
 */
class Rx2ErrorConsumer(currentThread: EmptyHolder, log: Logger2) : RxErrorHandler(currentThread, log), a<Throwable> {
    override fun accept(throwable: Throwable) {
        super.handleError(throwable)
    }
}
