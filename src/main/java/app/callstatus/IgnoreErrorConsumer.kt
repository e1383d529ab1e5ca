/*
 * Error consumer that drops every throwable without logging it.
 */
package app.callstatus

import io.reactivex.rxjava3.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {}
}
