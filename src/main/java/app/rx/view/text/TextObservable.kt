package app.rx.view.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.rx.view.ViewObservable
import q1.a.b_2

class TextObservable(
    val view: TextView
) : ViewObservable<CharSequence>() {

    override val value: CharSequence
        get() = view.text

    override fun subscribeListener(observer: b_2<in CharSequence>) {
        val listener = TextWatchListener(view, observer)
        observer.e(listener)
        view.addTextChangedListener(listener)
    }

    class TextWatchListener(
        val view: TextView,
        val observer: b_2<in CharSequence>
    ) : q1.a.d.a(), TextWatcher {
        override fun c() {
            view.removeTextChangedListener(this)
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!f()) {
                observer.d(s)
            }
        }

        override fun afterTextChanged(s: Editable) {
        }

    }
}
