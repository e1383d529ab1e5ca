package com.syvario.uc.authentication.advanced

import android.view.View
import android.widget.EditText
import app.signaling.session.AdvancedDomainFragment
import com.syvario.uc.R
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The login screen's "Advanced" opens the advanced sign-in settings, which, with no server domain stored, ask for
 * one; the accepted domain is the one the sign-in uses.
 */
@RunWith(RobolectricTestRunner::class)
class AdvancedActivityTest {

    @Test
    fun advancedAsksForTheDomainThatTheSignInUses() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val login = Robolectric.buildActivity(AuthenticationActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        login.get().findViewById<View>(R.id.advance_btn).performClick()
        val intent = generateSequence { shadowOf(login.get()).nextStartedActivity }
            .first { it.component?.className == AdvancedActivity::class.java.name }
        login.destroy()

        val controller = Robolectric.buildActivity(AdvancedActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("advanced_dialog") as AdvancedDomainFragment
        val accept = dialog.requireView().findViewById<View>(R.id.advance_dialog_accept_btn)
        assertFalse(accept.isEnabled)
        dialog.requireView().findViewById<EditText>(R.id.domain_edit_text).setText("example.org")
        accept.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("example.org", CoreApplication.instance.appComponent.loginServiceProvider.get().getDomain())
        assertFalse(dialog.isAdded)
        controller.destroy()
    }
}
