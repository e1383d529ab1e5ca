package app.directory3

import app.ui.common.ConnectionState

/**
 * What the directory dialog reports to its presenter: its lifecycle, the selected tab and the
 * taps on its buttons.
 */
interface DirectoryCallbacks {
    fun onCreate()
    fun onViewCreated()
    fun onResume()
    fun onPause()
    fun onDetach()
    fun onCancel()
    fun onTabSelected(tab: DirectoryRibbonPagerModel?, byUser: Boolean)
    fun onCancelClicked()
    fun onKeypadClicked()
    fun onActionClicked(state: ConnectionState?)
    fun onTooltipActionClicked()
    fun onBackPressed()
}
