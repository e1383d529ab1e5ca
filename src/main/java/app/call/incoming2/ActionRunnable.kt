/*
 * Adapts a Kotlin function to an RxJava Action that invokes it when run.
 */
package app.call.incoming2

import io.reactivex.rxjava3.functions.Action

internal class ActionRunnable(private val action: () -> Unit) : Action {
    override fun run() {
        action()
    }
}
