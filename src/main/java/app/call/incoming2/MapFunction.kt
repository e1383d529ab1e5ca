package app.call.incoming2

import io.reactivex.rxjava3.functions.Function

/**
 * Wrapper for Kotlin lambdas to be used as Function in RxJava.
 */
class MapFunction<T : Any, R : Any>(private val function: (T) -> R) : Function<T, R> {
    /**
     * Adapts a Kotlin lambda so it can be passed where RxJava expects a Function.
     */
    override fun apply(t: T): R = function(t)
}
