/*
 * Supplier for Completable.defer that starts a session only from NOT_STARTED, and completes at
 * once in any other state.
 */
package app.voice.call3

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Supplier

class ConditionalStartSupplier(private val session: GenieSession, private val startAction: () -> CompletableSource) : Supplier<CompletableSource> {
    override fun get(): CompletableSource {
        return if (ConnectionState.NOT_STARTED == this@ConditionalStartSupplier.session.state) {
            // REQUESTED is set before the action runs, so a second evaluation skips the action.
            this@ConditionalStartSupplier.session.state = ConnectionState.REQUESTED
            startAction.invoke()
        } else {
            Completable.complete()
        }
    }
}
