/*
 * Logs a failed ping send under the PretimeoutHandler tag through that handler's logger.
 */
package app.signaling.connection

import io.reactivex.rxjava3.functions.Consumer

class PingErrorLogger(
    private val handler: PretimeoutHandler
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        handler.log.error("PretimeoutHandler", "Error sending ping signal", error)
    }
}
