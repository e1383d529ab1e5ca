/*
 * Error consumer that silently drops every throwable it receives.
 */
package app.signaling.connection

import io.reactivex.rxjava3.functions.Consumer

object ErrorSink : Consumer<Throwable> {
    override fun accept(t: Throwable) {}
}
