/*
 * Streams a TextView's text: the current text on subscribe, then the full text after every change;
 * unlike the other bindings it adds a watcher rather than replacing a listener, so several
 * subscribers can coexist on one view.
 */
package app.rx.view.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.rx.view.ViewObservable
import io.reactivex.Observer

class TextObservable(
    val view: TextView
) : ViewObservable<CharSequence>() {

    override val value: CharSequence
        get() = view.text

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextWatchListener(view, observer)
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    class TextWatchListener(
        val view: TextView,
        val observer: Observer<in CharSequence>
    ) : io.reactivex.android.MainThreadDisposable(), TextWatcher {
        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        /**
         * Left empty because only onTextChanged emits.
         */
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        /**
         * Emits the whole text s rather than just the changed range described by start, before and
         * count.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun afterTextChanged(s: Editable) {
        }

    }
}
