/*
 * Consumer that hands each received error to sentinel.
 */
package app.alert.service

import app.util.sentinel
import io.reactivex.rxjava3.functions.Consumer

object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        sentinel(t)
    }
}
