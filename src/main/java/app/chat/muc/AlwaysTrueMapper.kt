/*
 * Maps any input to Boolean.TRUE through an unchecked cast to R, using one shared instance typed
 * Any to Any.
 */
package app.chat.muc

import io.reactivex.rxjava3.functions.Function

/**
 * Maps every item to true.
 */
internal class AlwaysTrueMapper<T, R> : Function<T, R> {

    override fun apply(t: T): R {
        return java.lang.Boolean.TRUE as R
    }

    companion object {

        @JvmField
        val instance = AlwaysTrueMapper<Any, Any>()
    }
}
