/*
 * Shows FingerprintDialogFragment in a bare FragmentActivity, taps its negative button and reads
 * the app graph's preferences. The main looper is idled after each step. This lets the show
 * transaction and the click's effects run before anything is checked.
 */
package app.fingerprint.di

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The biometric unlock offer answers through its graph's presenter: "no" records the offer and leaves biometrics off. */
@RunWith(RobolectricTestRunner::class)
class FingerprintDialogFragmentTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun declineRecordsTheOfferAndLeavesBiometricsOff() {
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val fragment = FingerprintDialogFragment()
        fragment.show(activity.supportFragmentManager, "fingerprint")
        ShadowLooper.idleMainLooper()

        (fragment.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        val preferences = CoreApplication.instance.appComponent.preferenceHelperProvider.get().preferences
        // requestedBiometricId records that the offer was made; because the default is false, a
        // missing key fails the check.
        assertTrue(preferences.getBoolean("requestedBiometricId", false))
        assertFalse(preferences.getBoolean("isBiometricIdActive", false))
        // Declining also dismisses the dialog, so the fragment is no longer added.
        assertFalse(fragment.isAdded)
    }
}
