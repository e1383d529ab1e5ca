/*
 * Hides the soft keyboard for a view as soon as it loses focus; gaining focus does nothing.
 */
package app.directory.ui

import android.view.View
import app.util2.ViewUtils

internal class FocusLossListener(private val fragment: DirectoryFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            ViewUtils.hideKeyboard(fragment.context, view)
        }
    }
}
