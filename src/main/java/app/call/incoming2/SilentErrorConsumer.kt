/*
 * An error consumer that swallows every throwable without logging it.
 */
package app.call.incoming2

import io.reactivex.rxjava3.functions.Consumer

internal object SilentErrorConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable) {

    }
}
