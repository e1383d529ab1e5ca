/*
 * An RxJava error Consumer whose accept discards the Throwable it gets.
 */
package app.coverage2

import io.reactivex.rxjava3.functions.Consumer

object IgnoreThrowableConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) = Unit
}
