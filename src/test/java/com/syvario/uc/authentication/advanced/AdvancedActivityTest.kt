/*
 * Goes from the login screen into the advanced settings the way a user does. It taps Advanced,
 * takes the intent that was started, and builds AdvancedActivity from it. Then it fills and
 * accepts the domain dialog and taps list rows through tapRow's synthetic touches.
 * ShadowLooper.idleMainLooper runs the work posted to the main thread between steps, so each check
 * sees its result.
 */
package com.syvario.uc.authentication.advanced

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.signaling.session.AdvancedDomainFragment
import com.syvario.uc.R
import com.syvario.uc.authentication.AuthenticationActivity
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The login screen's "Advanced" opens the advanced sign-in settings, which, with no server domain stored, ask for
 * one; the accepted domain is the one the sign-in uses. A tap on the Domain row asks again; one on the Phone dialer
 * row opens the dialer choice.
 */
@RunWith(RobolectricTestRunner::class)
class AdvancedActivityTest {

    @Test
    fun advancedAsksForTheDomainThatTheSignInUses() {
        // Robolectric starts no content providers by itself, so Picasso's is set up before any
        // screen is built.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val login = Robolectric.buildActivity(AuthenticationActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        login.get().findViewById<View>(R.id.advance_btn).performClick()
        // Reads started activities until the advanced one appears. If the sequence runs out, first
        // throws.
        val intent = generateSequence { shadowOf(login.get()).nextStartedActivity }
            .first { it.component?.className == AdvancedActivity::class.java.name }
        // The login screen is destroyed before the advanced one is built from the same intent.
        login.destroy()

        val controller = Robolectric.buildActivity(AdvancedActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        // With no domain stored, the screen opens this dialog itself under the tag
        // "advanced_dialog".
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("advanced_dialog") as AdvancedDomainFragment
        val accept = dialog.requireView().findViewById<View>(R.id.advance_dialog_accept_btn)
        // Accept stays disabled until a domain is typed.
        assertFalse(accept.isEnabled)
        dialog.requireView().findViewById<EditText>(R.id.domain_edit_text).setText("example.org")
        accept.performClick()
        ShadowLooper.idleMainLooper()

        // The accepted domain reaches the login service that the sign-in reads.
        assertEquals("example.org", CoreApplication.instance.appComponent.loginServiceProvider.get().getDomain())
        // Accepting dismisses the dialog.
        assertFalse(dialog.isAdded)

        // Tapping the Domain row shows the same tagged dialog again.
        tapRow(controller.get(), R.string.authentication_advanced_domain_label)
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("advanced_dialog")!!.isAdded)
        tapRow(controller.get(), R.string.authentication_advanced_dialer_label)
        // Tapping the Phone dialer row starts the dialer choice screen.
        assertEquals(PhoneDialerFromLoginActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
        controller.destroy()
    }

    /** Taps the row titled [title] where its value shows, as a finger does. */
    private fun tapRow(activity: AdvancedActivity, title: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.advanced_itemlist)
        // Matches rows by their title text, so the title must be visible among the list's laid-out
        // children. A missing row throws.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.advanced_label_item_title)?.text == activity.getString(title) }
        val value = row.findViewById<View>(R.id.advanced_label_item_field)
        // Touches the middle of the value field, from its position and size inside the row.
        val x = value.left + value.width / 2f
        val y = value.top + value.height / 2f
        // Down at time 0 and up at 50 ms from the same point, so the row sees a short tap and not
        // a move or a long press.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the click handling that the tap posts before the caller checks its result.
        ShadowLooper.idleMainLooper()
    }
}
