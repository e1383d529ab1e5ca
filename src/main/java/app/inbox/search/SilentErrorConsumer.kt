/*
 * Error consumer that does nothing with the throwable beyond evaluating sentinel.
 */
package app.inbox.search

import app.util.sentinel
import io.reactivex.rxjava3.functions.Consumer
object SilentErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // The error is ignored.
        sentinel
    }
}
