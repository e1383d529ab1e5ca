package com.syvario.uc.help

import android.view.View
import app.connection.ConfigModule
import app.connection.ConnectionState2
import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.discovery.ProvisionHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xmpp.reconnect.t0
import y1.c.a.u

/** The help screen's buttons reach its presenter: "about" opens the about screen. */
@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {
    private val app = CoreApplication.instance.appComponent
    private val helper = app.databaseHelperProvider.get()

    @Before
    fun open() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        helper.open()
    }

    @After
    fun close() = helper.close()

    @Test
    fun aboutButtonOpensTheAboutScreen() {
        val graph = app.createComponent(ChatModule(), DeliveryModule(), ProvisionHolder(null, null), ConfigModule(t0(u("example.com"))))
        app.xmppConnectionComponentServiceProvider.get().apply {
            connectionComponent = graph
            setStatus(ConnectionState2.ACTIVE)
        }
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val analytics = FirebaseAnalytics.getInstance(activity)

        activity.findViewById<View>(R.id.help_about_button).performClick()

        assertEquals("ViewAbout", analytics.loggedEvents.last())
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
