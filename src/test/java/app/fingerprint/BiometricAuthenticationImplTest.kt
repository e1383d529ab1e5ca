/*
 * Tests BiometricAuthenticationImpl against Robolectric's shadow BiometricManager, with
 * preferences kept in a SharedPreferences file of its own. deviceHasBiometrics sets what the
 * shadow reports before each setEnabled call. The tests then check isEnabled and canAuthenticate
 * against that device state.
 */
package app.fingerprint

import android.content.Context
import android.hardware.biometrics.BiometricManager
import app.event.EventBusWrapper
import app.log.Logger2
import app.settings.PreferenceHelper
import app.settings.PreferenceRepository
import app.settings.RestrictionsReader
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** Biometric unlock can only be switched on while the device offers an enrolled biometric. */
@RunWith(RobolectricTestRunner::class)
class BiometricAuthenticationImplTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A separately named preferences file holds the enabled flag for this test.
     */
    private val preferences = PreferenceRepository(context.getSharedPreferences("biometric-test", Context.MODE_PRIVATE))
    private val biometric = BiometricAuthenticationImpl(null, PreferenceHelper(preferences, RestrictionsReader(context)),
            context, EventBusWrapper(), Logger2.instance)

    /**
     * The shadow decides whether the device reports that it can authenticate.
     */
    private fun deviceHasBiometrics(available: Boolean) =
            Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(available)

    @Test
    fun enablingWithoutBiometricsIsRefused() {
        deviceHasBiometrics(false)
        // With no biometrics, asking to enable has no effect: isEnabled and canAuthenticate both
        // stay false.
        biometric.setEnabled(true)
        assertFalse(biometric.isEnabled())
        assertFalse(biometric.canAuthenticate())
    }

    @Test
    fun enabledBiometricsCanAuthenticateUntilTurnedOff() {
        deviceHasBiometrics(true)
        biometric.setEnabled(true)
        assertTrue(biometric.isEnabled())
        assertTrue(biometric.canAuthenticate())
        // Turning biometrics off makes canAuthenticate false even though the device still offers
        // biometrics.
        biometric.setEnabled(false)
        assertFalse(biometric.canAuthenticate())
    }
}
