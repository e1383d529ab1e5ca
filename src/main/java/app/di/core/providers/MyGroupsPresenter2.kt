/*
 * Lifecycle and menu-click actions that the groups fragment forwards to its presenter.
 */
package app.di.core.providers

interface MyGroupsPresenter2 {

    fun start()
    fun stop()
    fun onUpClicked()
    fun onEditClicked()
    fun onRemoveClicked()
}
