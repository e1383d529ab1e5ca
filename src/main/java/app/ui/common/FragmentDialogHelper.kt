package app.ui.common

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager

/**
 * Shows message dialogs through the given fragment manager, with or without a dismiss callback.
 */
class FragmentDialogHelper(private val fragmentManager: FragmentManager) {

    fun showMessageDialog(title: String, message: String) {
        ConfirmDialogFragment.show(fragmentManager, title, message, null)
    }

    fun showConfirmDialog(title: String, message: String, onDismiss: DialogInterface.OnDismissListener) {
        ConfirmDialogFragment.show(fragmentManager, title, message, onDismiss)
    }
}
