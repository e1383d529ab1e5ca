/*
 * Implements RxJava's Action; run does nothing and returns.
 */
package app.coverage2

import io.reactivex.rxjava3.functions.Action

object NoOpRunnable : Action {
    override fun run() = Unit
}
