package com.syvario.uc.settings.phoneDialer

import android.widget.CompoundButton
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.awaitTrue
import app.ui.phonedialer.DialerOption
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Choosing the phone dialer on its settings screen (as the settings open it): picking Jabber stores it as the
 * dialer that calls to numbers go through.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePhoneDialerTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun pickingJabberMakesItTheDialer() {
        SignedInSession.start()
        val activity = screens.open(ChangePhoneDialerActivity::class.java).setup().get()
        val jabber = activity.findViewById<CompoundButton>(R.id.dialer_jabber)
        awaitTrue("the stored dialer shown") { listOf(R.id.dialer_native, R.id.dialer_jabber, R.id.dialer_none).any { activity.findViewById<CompoundButton>(it).isChecked } }

        jabber.performClick()
        assertEquals(DialerOption.JABBER, CoreApplication.instance.appComponent.preferenceHelperProvider.get().dialer)
    }
}
