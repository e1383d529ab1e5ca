/*
 * Maps button 0 to dismissing the dialog and button 1 to the presenter's logout-everywhere action;
 * button 1 does not dismiss the dialog itself.
 */
package app.dialog.presenter

import android.view.View

// Index 0 is the cancel button, 1 the logout button.
class SsoFailedClickListener(
    private val index: Int,
    private val dialog: SsoFailedDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.presenter.logoutEverywhere()
            }
        }
    }
}
