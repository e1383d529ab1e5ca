/*
 * Operations that a ribbon screen exposes to the code controlling it, covering tab titles, page
 * models and selection, button states and icons, snackbars and visibility. InboxRibbonFragment
 * implements it.
 */
package app.inbox

import app.chat.info.ParticipantRole
import app.connectivity.SnackbarMessage

interface InboxRibbonView {

    fun setHomeTabTitle(homeTabTitle: String)

    fun setClinicalContext(clinicalContext: ParticipantRole)

    fun notifyDataChanged()

    fun showConnectionSnackbar(connectionStateForSnackbar: SnackbarMessage)

    fun setRibbonVisible(visible: Boolean)

    /**
     * The result is nullable; the fragment returns null when it has no pager adapter.
     */
    fun getCurrentModel(): InboxRibbonPagerModel?

    fun setPagerModels(model: List<InboxRibbonPagerModel>)

    fun setFabIcon(iconRes: Int)

    fun showDefaultPage()

    fun setButtonState(button: FabButton, state: ButtonState)

    fun setPagerEnabled(enabled: Boolean)
}
