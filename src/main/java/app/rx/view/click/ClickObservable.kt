package app.rx.view.click

import android.view.View
import b.d.a.c.a.h
import q1.a.a
import q1.a.b_2

class ClickObservable(val view: View) : a<Unit>() {

    override fun a(observer: b_2<in Unit>) {
        if (!h(observer)) {
            return
        }
        val listener = ClickListener(view, observer)
        observer.e(listener)
        view.setOnClickListener(listener)
    }

    class ClickListener(
        val view: View,
        val observer: b_2<in Unit>
    ) : q1.a.d.a(), View.OnClickListener {
        override fun c() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!f()) {
                observer.d(Unit)
            }
        }
    }
}
