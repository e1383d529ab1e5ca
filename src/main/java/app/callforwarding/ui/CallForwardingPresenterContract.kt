/*
 * Declares a presenter contract: a disposable number-change subscription, a stream of screen
 * models, and dismissal.
 */
package app.callforwarding.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

interface CallForwardingPresenterContract {

    fun observeNumberChanges(): Disposable

    fun observeSelections(): Observable<CallForwardFragmentViewModel>

    fun dismiss()
}
