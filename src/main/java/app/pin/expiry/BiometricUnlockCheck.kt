/*
 * Passes on true only when the incoming value is true, biometric authentication is available and
 * the requestedBiometricId preference is not true; a non-Boolean input throws.
 */
package app.pin.expiry

import io.reactivex.rxjava3.functions.Function

internal class BiometricUnlockCheck(private val expirationService: PinExpirationService) : Function<Any, Boolean> {

    override fun apply(o: Any): Boolean {
        val isAllowed = o as Boolean
        return isAllowed && expirationService.biometricAuthentication.isAvailable()
                && !expirationService.preferenceHelper.preferences.getBoolean("requestedBiometricId", false)
    }
}
