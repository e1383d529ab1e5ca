/*
 * Turns a view's clicks into a Unit stream; each subscriber installs its own click listener, which
 * replaces any earlier one and is removed on dispose.
 */
package app.rx.view.click

import android.view.View
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer

class ClickObservable(val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When not on the main thread, checkMainThread has already signaled the observer, so
        // subscription stops here.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = ClickListener(view, observer)
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    class ClickListener(
        val view: View,
        val observer: Observer<in Unit>
    ) : io.reactivex.android.MainThreadDisposable(), View.OnClickListener {
        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            // Ignores clicks that arrive after disposal but before the listener is cleared.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
