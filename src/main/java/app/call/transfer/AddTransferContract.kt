/*
 * Presenter contract for the add and transfer menu, which also takes bottom-menu callbacks.
 */
package app.call.transfer

import app.ui.bottommenu.BottomMenuListener

interface AddTransferContract : BottomMenuListener {
    fun dispose()
    fun release()
    fun subscribe()
    fun showMenu()
}
