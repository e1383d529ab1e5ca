/*
 * Runnable that makes the given text view selectable when run.
 */
package app.di.factory

import com.syvario.uc.ui.widget.TextView

class SelectableTextRunnable(private val textView: TextView) : Runnable {
    override fun run() {
        textView.setTextIsSelectable(true)
    }
}
