/*
 * View side driven by AddTransferPresenter: the button's active and enabled states, the menu
 * itself and refreshed menu items.
 */
package app.call.transfer

import app.ui.bottommenu.BottomMenuViewModel

interface AddTransferView {
    fun setAddTransferButtonActive(active: Boolean)

    fun showAddTransferMenu(buttons: List<BottomMenuViewModel>)

    fun setAddTransferButtonEnabled(enabled: Boolean)

    fun updateModelForAdapter(buttons: List<BottomMenuViewModel>)
}
