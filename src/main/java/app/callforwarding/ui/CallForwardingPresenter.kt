/*
 * Links a stream of typed numbers with the stored call-forwarding settings. It pushes the combined
 * string to the dialog view. showNumber writes a chosen number back as the alternative-number
 * setting.
 */
package app.callforwarding.ui

import app.settings.SettingsStore
import app.callforwarding.CallForwardingType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class CallForwardingPresenter(private val configurationRepository: SettingsStore,
                              private val view: ForwardingDialogView) : ForwardingNumberView {

    /**
     * combineLatest emits only once both sources have emitted. Nothing reaches the view until a
     * settings emission passes the filter. An error is swallowed and ends the stream, and the
     * caller owns the returned Disposable.
     */
    override fun bindNumberInput(selectNumberObservable: Observable<String>): Disposable {
        val callForwardingNumber: Observable<b.f.a.e<String>> =
            configurationRepository
                .callForwardingSettingsObservable()
                .filter { it.c() }
                .map { it.b() }
                .map { b.f.a.e.e(it.altNumber) }

        return Observable.combineLatest(selectNumberObservable, callForwardingNumber, CombineFunction)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showError(it)
            }, ErrorIgnorer)
    }

    /**
     * Reads the current settings, copies them with type ALT_NUMBER and the given number, and
     * stores the copy. It then hides progress, all on the caller's thread.
     */
    override fun showNumber(number: String) {
        configurationRepository
            .getCallForwardingSettings()
            .b()
            .copy(type = CallForwardingType.ALT_NUMBER, altNumber = number)
            .also { configurationRepository.putCallForwardingSettings(it) }
        view.hideProgress()
    }

    // An empty typed number falls back to the stored alternative number
    private object CombineFunction : BiFunction<String, b.f.a.e<String>, String> {
        /**
         * Typed "12" returns "12" whatever is stored. Typed "" returns altNumber.b() when
         * altNumber.c() is true, otherwise "".
         */
        override fun apply(callForwardNumber: String, altNumber: b.f.a.e<String>): String {
            return if (callForwardNumber.isEmpty()) {
                 (if (altNumber.c()) altNumber.b() else null) ?: ""
            } else callForwardNumber
        }
    }
    /**
     * Drops every error. Rx still terminates the subscription after onError.
     */
    private object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
        }
    }
}
