/*
 * Declares a stream of header view models and a device-number update.
 */
package app.mainmenu.header

import io.reactivex.rxjava3.core.Observable

interface MainMenuHeaderPresenter {

    fun observeModels(): Observable<MainMenuHeaderViewModel>

    fun updateDeviceNumber(number: String)
}
