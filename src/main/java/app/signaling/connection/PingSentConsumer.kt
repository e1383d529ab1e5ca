/*
 * Subscription hook that logs a debug line when a ping send is subscribed to; the Disposable is
 * not used.
 */
package app.signaling.connection

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class PingSentConsumer(
    private val handler: PretimeoutHandler
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        handler.log.debug("PretimeoutHandler", "Sending ping on pretimeout notification...")
    }
}
