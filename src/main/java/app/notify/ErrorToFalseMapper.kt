/*
 * Maps any Throwable to false, so an RxJava Boolean stream can turn an error into a negative
 * result.
 */
package app.notify

import io.reactivex.rxjava3.functions.Function

class ErrorToFalseMapper<T, R> private constructor() : Function<Throwable, Boolean> {

    /**
     * Return false if get an error.
     * */
    override fun apply(throwable: Throwable): Boolean {
        return false
    }

    companion object {

        @JvmField
        val instance: ErrorToFalseMapper<*, *> = ErrorToFalseMapper<Any, Any>()
    }

}
