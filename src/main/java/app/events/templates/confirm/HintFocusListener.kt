/*
 * When the watched view gains focus, finds the host fragment's editable message field and makes it
 * select all its text; losing focus does nothing.
 */
package app.events.templates.confirm

import android.view.View
import com.syvario.uc.R
import com.syvario.uc.ui.view.EngageEditText

class HintFocusListener(private val host: ConfirmationDialogFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            host.requireView().findViewById<EngageEditText>(R.id.editable_message).setSelectAllOnFocus(true)
            host.requireView().findViewById<EngageEditText>(R.id.editable_message).selectAll()
        }
    }
}
