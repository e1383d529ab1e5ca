package app.directory3

import app.ui.common.ConnectionState

/**
 * What the directory dialog reports to its presenter: its lifecycle, the selected tab and the
 * taps on its buttons.
 */
interface DirectoryCallbacks {
    fun onAttach()
    fun onDetach()
    fun onSubmit()
    fun onPause()
    fun onCancel()
    fun loadRibbonItems()
    fun setCurrentItem(item: DirectoryRibbonPagerModel?, userInitiatedChange: Boolean)
    fun openCallDialog()
    fun onConnectionStateChanged(state: ConnectionState)
    fun onTooltipDismissed()
    fun onCloseRequested()
    fun sendCoverageEvent()
    fun canCancel(): Boolean
}
