/*
 * Supplies the dialer screen model as a stream and accepts the user's option choice.
 */
package app.ui.phonedialer

import io.reactivex.rxjava3.core.Observable

interface DialerPresenter {
    fun model(): Observable<PhoneDialerModel>
    fun selectOption(option: DialerOption)
}
