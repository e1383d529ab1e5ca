/*
 * Drives the set-PIN screen: cancelling logs analytics, logs out a logged-in user and closes the
 * view; the required length comes from the pinStrength setting with 4 as the default; validity is
 * recomputed on every connection-state emission; and setting the PIN transforms it and sends it
 * over the XMPP service connection as a SetPinMessage.
 */
package app.pin.expiry

import app.auth.saml.SamlSettingsHandler
import app.connectivity.ConnectionStateSource
import app.log.Logger2
import app.pin.SetPinMessage
import app.service.connection.XmppServiceConnection
import app.settings.SettingsStore
import app.ui.Analytics
import app.util.sentinel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class PinPresenter(
		private val view: PinView,
		private val configurationRepository: SettingsStore,
		private val xmppServiceConnection: XmppServiceConnection,
		private val connectionStatusService: ConnectionStateSource,
		private val logoutActionService: SamlSettingsHandler,
		private val analytics: Analytics,
		private val log: Logger2
) : PinPresenterContract {
	private val defaultPinLength = 4

	override fun onCancel() {
		analytics.logEvent("PINCancel")
		if (view.isLoggedIn()) {
			log.info("PinFragmentPresenter", "[XMPPLogout][PinScreen]")
			logoutActionService.doneButtonPressed(true, false, false)
		}
		// The view closes whether or not logout ran.
		view.close()
	}

	override fun loadPinLength() {
		val pinLength = configurationRepository.getSetting("pinStrength")
				.d { it.toInt() }
				.f(defaultPinLength)
		view.setPinLength(pinLength)
	}

	/**
	 * The caller must dispose the returned Disposable; until then each new connection state
	 * recomputes validity and pushes it to the view. Example: with XMPP connected and pinStrength
	 * 6, matching pins 123456 give true, matching pins 1234 give false, and any disconnected state
	 * gives false.
	 */
	override fun validatePin(pin: String, verifyPin: String): Disposable {
		return connectionStatusService.observeState()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ status ->
					val xmppConnected = status.isXmppConnected

					val valid =
							xmppConnected
									&& !pin.isBlank()
									&& !verifyPin.isBlank()
									&& pin == verifyPin
									&& pin.length >= configurationRepository.getSetting("pinStrength")
											.d { value -> value.toInt() }
											.f(defaultPinLength)

					view.setPinValid(valid)
				}, DoNothingErrorConsumer)
	}

	override fun setPin(pin: String) {
		analytics.logEvent("SetPIN")
		// the well-known default PIN only triggers a warning, it is still sent
		if ("911911911911" == pin) {
			view.showDefaultPinWarning()
		}
		// The PIN is transformed by this call before sending; SetPinMessage gets the result as a
		// char array along with the connection's replyMessenger.
		val encoded = y1.c.a.e1.g().b(pin)
		with(xmppServiceConnection) {
			sendMessage(SetPinMessage(replyMessenger, encoded.toCharArray()).message)
		}
	}

	internal object DoNothingErrorConsumer : Consumer<Throwable> {

		@Throws(Exception::class)
		override fun accept(throwable: Throwable) {
			sentinel
		}
	}
}
