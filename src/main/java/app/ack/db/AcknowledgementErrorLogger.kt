/*
 * Logs any Throwable it is given as an error tagged AcknowledgementHandler, through one shared
 * instance.
 */
package app.ack.db

import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

class AcknowledgementErrorLogger<T> : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val log =
            Logger2.instance
        log.error(
            "AcknowledgementHandler",
            "Error",
            t
        )
    }

    companion object {

        /**
         * Holds no state, so one instance serves every caller.
         */
        val instance = AcknowledgementErrorLogger<Any>()
    }

}
