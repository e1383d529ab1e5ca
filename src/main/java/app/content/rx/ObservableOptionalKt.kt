/*
 * Turns a nullable value into an empty Observable, or a one-item Observable.
 */
package app.content.rx

import io.reactivex.rxjava3.core.Observable

fun <T> T?.toObservable() : Observable<T> {
    return if (this == null) {
        Observable.empty()
    }
    else {
        Observable.just(this)
    }
}
