package app.pin.expiry

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import com.syvario.uc.R
import com.syvario.uc.settings.pin.PinFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The PIN dialog takes its presenter from its graph; with no "pinStrength" setting the policy asks for 4 digits. */
@RunWith(RobolectricTestRunner::class)
class PinPresenterTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun thePolicyAsksForTheDefaultPinLength() {
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val fragment = PinFragment()
        fragment.show(activity.supportFragmentManager, "pin")
        ShadowLooper.idleMainLooper()

        assertEquals(activity.getString(R.string.settings_pin_validation_policy, 4),
                fragment.requireView().findViewById<TextView>(R.id.pin_policy).text.toString())
    }
}
