package app.content.rx

import io.reactivex.rxjava3.core.Maybe

object Maybes {
    /** A Maybe of the value, empty when it is null. */
    @JvmStatic
    fun <T> just(value: T?): Maybe<T> = value.toMaybe()
}
