/*
 * Signs in, turns on the setting that offers the PIN row and binds a Messenger on the main looper
 * where the app expects the messaging service. Any message the app sends to the service therefore
 * lands in a local list. The test then opens the settings screen, scrolls until the PIN row is
 * enabled, opens the PIN dialog and checks the policy text. It types mismatched and then matching
 * PINs and presses OK. The last check is that a message with what equal to R.id.set_pin was sent.
 */
package app.pin.expiry

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import com.syvario.uc.settings.SettingsActivity
import com.syvario.uc.settings.pin.PinFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen's "Set PIN" row opens the PIN dialog: with no "pinStrength" setting the policy asks for 4 digits,
 * OK is enabled once both fields hold the same PIN, and OK sends it to the messaging service.
 */
@RunWith(RobolectricTestRunner::class)
class PinPresenterTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun aPinTypedTwiceIsSentFromTheSettingsScreen() {
        SignedInSession.start()
        val app = CoreApplication.instance
        // The server's policy that offers the PIN row.
        app.appComponent.settingsStore().putSetting("isPinAuthenticationEnabled", "true")
        val received = ArrayList<Message>()
        // The messaging service, bound as the app binds it.
        app.appComponent.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(app, XMPPService::class.java),
            Messenger(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    // Message.obtain makes a copy because the looper recycles the original once
                    // handleMessage returns.
                    received.add(Message.obtain(msg))
                }
            }).binder)
        val activity = screens.open(SettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.settings_list)
        // Finds the laid-out row whose title is the "Set PIN" string and returns its background
        // view, which carries the click and enabled state. It returns null while the row is not on
        // screen.
        fun pinRow(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
            it.findViewById<TextView>(R.id.settings_label_title)?.text == app.getString(R.string.settings_set_pin)
        }?.findViewById(R.id.settings_label_background)
        waitFor("PIN row shown") {
            // Each poll scrolls 200 pixels so the row eventually comes into view and gets a child
            // view.
            list.scrollBy(0, 200)
            pinRow()?.isEnabled == true
        }
        pinRow()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.fragments.filterIsInstance<PinFragment>().single().requireView()
        assertEquals(activity.getString(R.string.settings_pin_validation_policy, 4),
                view.findViewById<TextView>(R.id.pin_policy).text.toString())

        val ok = view.findViewById<TextView>(R.id.ok)
        // The two PINs differ only in their last digit, so OK must stay disabled. Five digits are
        // more than the four-digit policy asks for, and OK still becomes enabled once they match.
        view.findViewById<EditText>(R.id.new_pin).setText("58203")
        view.findViewById<EditText>(R.id.confirm_pin).setText("58204")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ok.isEnabled)
        view.findViewById<EditText>(R.id.confirm_pin).setText("58203")
        waitFor("OK enabled") { ok.isEnabled }
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // any() is used because the app may send the service other messages as well.
        assertTrue(received.any { it.what == R.id.set_pin })
    }
}
