/*
 * Maps the stored dialer preference stream to the screen model and writes the user's choice back
 * to preferences.
 */
package app.ui.phonedialer

import app.settings.PreferenceHelper
import io.reactivex.rxjava3.core.Observable

class PreferenceDialerPresenter(private val preferenceHelper: PreferenceHelper) : DialerPresenter {

    override fun model(): Observable<PhoneDialerModel> {
        return preferenceHelper.observeDialer().map {
            PhoneDialerModel(
                enabled = !preferenceHelper.hasDialer(),
                nativeSelected = it == DialerOption.NATIVE,
                jabberSelected = it == DialerOption.JABBER,
                noneSelected = it == DialerOption.NONE
            )
        }
    }
    override fun selectOption(option: DialerOption) {
        preferenceHelper.selectDialer(option)
    }
}
