package app.ui.common

import androidx.fragment.app.FragmentManager

/**
 * Shows message dialogs through the given fragment manager with no callback.
 */
class FragmentDialogHelper(private val fragmentManager: FragmentManager) {

    fun showMessageDialog(title: String, message: String) {
        ConfirmDialogFragment.show(fragmentManager, title, message, null)
    }
}
