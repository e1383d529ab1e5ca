package app.rx.view.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import b.d.a.c.a.h
import q1.a.a
import q1.a.b_2

class RefreshObservable(
    val view: SwipeRefreshLayout
) : a<Unit>() {

    override fun a(observer: b_2<in Unit>) {
        if (!h(observer)) {
            return
        }
        val listener = RefreshListener(view, observer)
        observer.e(listener)
        view.setOnRefreshListener(listener)
    }

    class RefreshListener(
        val view: SwipeRefreshLayout,
        val observer: b_2<in Unit>
    ) : q1.a.d.a(), SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            if (!f()) {
                observer.d(Unit)
            }
        }

        override fun c() {
            view.setOnRefreshListener(null)
        }
    }
}
