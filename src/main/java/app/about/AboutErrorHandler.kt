/*
 * An RxJava error Consumer whose accept ignores every Throwable it is given.
 */
package app.about

import io.reactivex.rxjava3.functions.Consumer

object AboutErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {}
}
