/*
 * Makes a nullable value an empty Maybe or a one-item Maybe; Java sees it in class
 * MaybeOptionalKt.
 */
@file:JvmName("MaybeOptionalKt")

package app.content.rx

import io.reactivex.rxjava3.core.Maybe

fun <T> T?.toMaybe() : Maybe<T> {
    return if (this == null) {
        Maybe.empty()
    }
    else {
        Maybe.just(this)
    }
}
