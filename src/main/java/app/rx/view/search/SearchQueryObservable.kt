package app.rx.view.search

import androidx.appcompat.widget.SearchView
import app.rx.view.ViewObservable
import b.d.a.c.a.h
import q1.a.b_2

class SearchQueryObservable(
    val view: SearchView
) : ViewObservable<CharSequence>() {

    override val value: CharSequence
        get() = view.query

    override fun subscribeListener(observer: b_2<in CharSequence>) {
        if (!h(observer)) {
            return
        }

        val listener = SearchQueryListener(view, observer)
        observer.e(listener)
        view.setOnQueryTextListener(listener)
    }

    class SearchQueryListener(
        val searchView: SearchView,
        val observer: b_2<in CharSequence>
    ) : q1.a.d.a(), SearchView.OnQueryTextListener {

        override fun a(s: String): Boolean {
            if (!f()) {
                observer.d(s)
                return true
            }
            return false
        }

        override fun b(query: String): Boolean {
            return false
        }

        override fun c() {
            searchView.setOnQueryTextListener(null)
        }
    }
}
