/*
 * Copies the typed text into every host label whose key equals the watched field's hint, so label
 * values follow the input.
 */
package app.events.templates.confirm

import android.view.View
import android.widget.EditText
import app.util.SimpleTextWatcher

class LabelTextWatcher(private val host: ConfirmationDialogFragment, private val editText: View) : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        host.labels.filter { it.key == (editText as EditText).hint }.forEach { it.value = s.toString() }
    }
}
