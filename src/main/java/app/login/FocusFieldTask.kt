package app.login

import app.util2.ViewUtils
import com.syvario.uc.R
import com.syvario.uc.ui.view.ClearableEditText

/**
 * Focuses the username field if it is empty, otherwise the password field, and shows the soft keyboard for it.
 */
internal class FocusFieldTask(private val fragment: AuthenticationFragment) : Runnable {

    override fun run() {
        // When the view is gone the chain yields null, and toString() turns that into the text
        // "null", so the password field is chosen. The same lookup repeats on each line.
        if (ViewUtils.isNullOrEmpty(fragment.view?.findViewById<ClearableEditText>(R.id.username_edit_text)?.text.toString())) {
            fragment.view?.findViewById<ClearableEditText>(R.id.username_edit_text)?.requestFocus()
            fragment.softKeyboardService.showKeyboard(fragment.view?.findViewById<ClearableEditText>(R.id.username_edit_text))
        } else {
            fragment.view?.findViewById<ClearableEditText>(R.id.password_edit_text)?.requestFocus()
            fragment.softKeyboardService.showKeyboard(fragment.view?.findViewById<ClearableEditText>(R.id.password_edit_text))
        }
    }
}
