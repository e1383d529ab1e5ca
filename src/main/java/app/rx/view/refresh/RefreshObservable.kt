/*
 * Emits Unit each time the user triggers a swipe-to-refresh on the layout; subscription must
 * happen on the main thread, and disposing clears the layout's refresh listener.
 */
package app.rx.view.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer

class RefreshObservable(
    val view: SwipeRefreshLayout
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = RefreshListener(view, observer)
        observer.onSubscribe(listener)
        // Setting the listener replaces any previous one, so only the latest subscriber receives
        // refresh events.
        view.setOnRefreshListener(listener)
    }

    class RefreshListener(
        val view: SwipeRefreshLayout,
        val observer: Observer<in Unit>
    ) : io.reactivex.android.MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            view.setOnRefreshListener(null)
        }
    }
}
