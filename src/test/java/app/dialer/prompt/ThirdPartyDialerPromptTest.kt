/*
 * Checks the third-party dialer prompt's confirm button label. The test signs in, opens a plain
 * FragmentActivity, and passes the THIRD_PARTY_DIALER prompt dialog to FragmentHelper under the
 * tag "PromptDialog". After the main looper runs, the fragment is looked up by that tag and its
 * confirm button text is compared with the string resource.
 */
package app.dialer.prompt

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.connection.Screens
import app.connection.SignedInSession
import app.util.FragmentHelper
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The third-party dialer prompt, shown as the main screen's presenter shows it: its confirm button says what it does. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyDialerPromptTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun theConfirmButtonIsLabelled() {
        SignedInSession.start()
        val app = CoreApplication.instance
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        FragmentHelper(activity.supportFragmentManager).removeFragment("PromptDialog",
            PromptDialogFactory().createPromptDialog(PromptType.THIRD_PARTY_DIALER))
        // Fragment transactions run on the main looper, so idling lets the dialog attach and build
        // its view before the lookup.
        ShadowLooper.idleMainLooper()
        // The cast fails if no fragment has the tag or if the factory made another dialog type.
        val prompt = activity.supportFragmentManager.findFragmentByTag("PromptDialog") as ThirdPartyDialerPromptDialog
        val confirm = prompt.requireView().findViewById<Button>(R.id.prompt_dialog_set_now_btn)
        assertEquals(app.getString(R.string.prompt_dialog_set_now), confirm.text.toString())
    }
}
