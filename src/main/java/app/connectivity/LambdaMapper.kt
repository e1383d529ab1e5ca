/*
 * Wraps a Kotlin lambda as an RxJava Function; apply just invokes it.
 */
package app.connectivity

import io.reactivex.rxjava3.functions.Function

class LambdaMapper<T : Any, R>(private val function: (t: T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return function(t)
    }
}
