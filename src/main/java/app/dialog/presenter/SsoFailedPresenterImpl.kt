/*
 * Forwards the logout button to LogoutEverywhere.logout, with no state or checks of its own.
 */
package app.dialog.presenter

import app.logout.v0.LogoutEverywhere
import javax.inject.Inject

class SsoFailedPresenterImpl @Inject constructor(
    private val logoutEverywhere: LogoutEverywhere,
) :  SsoFailedPresenter {
    override fun logoutEverywhere() {
        logoutEverywhere.logout()
    }
}
