/*
 * The single action run when the user confirms the logout dialog.
 */
package app.dialog.model

interface LateSsoLogoutPresenter {
    fun loginWithSaml()
}
