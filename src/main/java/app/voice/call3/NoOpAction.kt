/*
 * RxJava Action that does nothing; it serves as an ignored completion callback.
 */
package app.voice.call3

import io.reactivex.rxjava3.functions.Action

object NoOpAction : Action {
    override fun run() { }
}
