/*
 * Turns a nullable value into an empty Flowable, or a one-item Flowable.
 */
package app.content.rx

import io.reactivex.rxjava3.core.Flowable

fun <T> T?.toFlowable() : Flowable<T> {
    return if (this == null) {
        Flowable.empty()
    }
    else {
        Flowable.just(this)
    }
}
