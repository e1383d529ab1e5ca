/*
 * The single action the logout button triggers through the click listener.
 */
package app.dialog.presenter

interface SsoFailedPresenter {
    fun logoutEverywhere()
}
