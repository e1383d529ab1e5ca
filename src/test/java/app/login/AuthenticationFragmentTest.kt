package app.login

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The login screen takes its presenter from its graph: it shows the app version and enables login once both fields hold text. */
@RunWith(RobolectricTestRunner::class)
class AuthenticationFragmentTest {

    @Test
    fun showsTheVersionAndEnablesLoginWithUserNameAndPassword() {
        // The platform starts Picasso's provider (declared in the manifest) before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AuthenticationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val view = fragment.requireView()

        val version = CoreApplication.instance.appComponent.deviceInformationProvider.get().getAppVersion()
        assertEquals(activity.getString(R.string.authentication_fragment_version_text_format, version),
                view.findViewById<TextView>(R.id.version_info_textView).text.toString())

        view.findViewById<EditText>(R.id.username_edit_text).setText("ann")
        assertFalse(view.findViewById<TextView>(R.id.login_btn).isEnabled)
        view.findViewById<EditText>(R.id.password_edit_text).setText("secret")
        assertTrue(view.findViewById<TextView>(R.id.login_btn).isEnabled)
    }
}
