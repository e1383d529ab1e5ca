package com.syvario.uc.help

import android.view.View
import app.connection.SignedInApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The help screen's buttons reach its presenter: "about" opens the about screen. */
@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun aboutButtonOpensTheAboutScreen() {
        session.connect()
        val activity = session.open(HelpActivity::class.java).setup().get()
        val analytics = FirebaseAnalytics.getInstance(activity)

        activity.findViewById<View>(R.id.help_about_button).performClick()

        assertEquals("ViewAbout", analytics.loggedEvents.last())
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
