/*
 * Wraps a key-handling function such as BackKeyHandler as a View.OnKeyListener and passes every
 * call straight through.
 */
package app.directory.ui

import android.view.KeyEvent
import android.view.View

internal class KeyListenerAdapter(private val function: (View, Int, KeyEvent) -> Boolean) :
    View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent) =
        function.invoke(view, keyCode, event)
}
