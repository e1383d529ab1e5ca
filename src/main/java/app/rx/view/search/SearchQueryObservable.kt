/*
 * Streams a SearchView's query text: the current query on subscribe, then each text change, while
 * query submission is left to the view's default handling.
 */
package app.rx.view.search

import androidx.appcompat.widget.SearchView
import app.rx.view.ViewObservable
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observer

class SearchQueryObservable(
    val view: SearchView
) : ViewObservable<CharSequence>() {

    override val value: CharSequence
        get() = view.query

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = SearchQueryListener(view, observer)
        observer.onSubscribe(listener)
        view.setOnQueryTextListener(listener)
    }

    class SearchQueryListener(
        val searchView: SearchView,
        val observer: Observer<in CharSequence>
    ) : io.reactivex.android.MainThreadDisposable(), SearchView.OnQueryTextListener {

        /**
         * Returning true marks the change as handled while subscribed; after disposal, false lets
         * the view apply its default behavior.
         */
        override fun onQueryTextChange(s: String): Boolean {
            if (!isDisposed) {
                observer.onNext(s)
                return true
            }
            return false
        }

        /**
         * Returning false leaves submission to the SearchView's default action, and no event is
         * emitted.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }

        override fun onDispose() {
            searchView.setOnQueryTextListener(null)
        }
    }
}
