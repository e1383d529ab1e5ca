/*
 * An RxJava Action singleton whose run does nothing at all.
 */
package app.ack.db

import io.reactivex.rxjava3.functions.Action

object EmptyAction2 : Action {
    override fun run() = Unit
}
