/*
 * Adapts a Kotlin lambda to Callable; call() runs it each time and may return null.
 */
package app.roster.search

import java.util.concurrent.Callable

class LambdaCallable<V : Any>(private val action: () -> V?) : Callable<V?> {
    override fun call(): V? {
        return action.invoke()
    }
}
