/*
 * Actions the PIN screen calls on its presenter; validatePin returns a subscription the caller
 * must dispose.
 */
package app.pin.expiry

import io.reactivex.rxjava3.disposables.Disposable

interface PinPresenterContract {
	fun onCancel()
	fun loadPinLength()
	fun validatePin(pin: String, verifyPin: String): Disposable
	fun setPin(pin: String)
}
