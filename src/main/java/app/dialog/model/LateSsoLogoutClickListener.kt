/*
 * Routes the two dialog buttons: 0 only dismisses, while 1 starts the SAML logout through the
 * presenter and then dismisses.
 */
package app.dialog.model

import android.view.View

// Index 0 is the "no" button, 1 the "yes" button.
class LateSsoLogoutClickListener(
    private val index: Int,
    private val dialog: LateSsoLogoutDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.presenter.loginWithSaml()
                dialog.dismiss()
            }
        }
    }
}
