/*
 * Each subscription attaches the subclass's listener first, then emits the view's current value,
 * so subscribers start from the present state.
 */
package app.rx.view

import io.reactivex.Observable
import io.reactivex.Observer

abstract class ViewObservable<T : Any> : Observable<T>() {
    abstract val value: T

    override fun subscribeActual(observer: Observer<in T>) {
        subscribeListener(observer)
        val initialValue = value
        observer.onNext(initialValue)
    }

    abstract fun subscribeListener(observer: Observer<in T>)
}
