/*
 * Bundles the collaborators that the PIN-expiry mappers, filters and checker read, plus the
 * mutable pinRequired flag; PinChangeArguments carries one combined emission.
 */
package app.pin.expiry

import app.connectivity.ConnectionStateSource
import app.fingerprint.BiometricAuthentication
import app.lifecycle.LifecycleEvent
import app.lifecycle.LifecycleTracker
import app.settings.PreferenceHelper
import app.settings.SettingsStore
import app.sessiontimeout.SessionTimeoutChecker

class PinExpirationService(
		val configurationRepository: SettingsStore,
		val connectionStatusService: ConnectionStateSource,
		val lifecycleService: LifecycleTracker,
		val sessionTimeoutService: SessionTimeoutChecker,
		val preferenceHelper: PreferenceHelper,
		val biometricAuthentication: BiometricAuthentication
) {
	/**
	 * Starts true; PinExpirationChecker.run() may set it false, and PinAuthEnabledFilter passes
	 * events only while it is true.
	 */
	var pinRequired = true

	data class PinChangeArguments(
			val event: LifecycleEvent,
			val requestPin: Boolean,
			val requestTouchId: Boolean
	)
}
