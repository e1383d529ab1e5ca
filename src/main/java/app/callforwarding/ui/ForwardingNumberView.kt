/*
 * View contract for displaying an alternate number and binding its text input.
 */
package app.callforwarding.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

interface ForwardingNumberView {
    fun showNumber(altNumber: String)
    fun bindNumberInput(input: Observable<String>): Disposable
}
