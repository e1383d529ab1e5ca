package app.rx.view

import q1.a.a
import q1.a.b_2

abstract class ViewObservable<T : Any> : a<T>() {
    abstract val value: T

    override fun a(observer: b_2<in T>) {
        subscribeListener(observer)
        val initialValue = value
        observer.d(initialValue)
    }

    abstract fun subscribeListener(observer: b_2<in T>)
}
