package app.chat.info

import app.connection.ConfigModule
import app.connection.ConnectionState2
import app.conversation.ChatModule
import app.coverage.DayTimePickerDialog
import app.delivery.DeliveryModule
import app.discovery.ProvisionHolder
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * The main screen gets its presenter from the connection's graph; on start the presenter opens the
 * coverage day/time picker for a stored start and end time, and clears them.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityPresenterTest {

    @Test
    fun startOpensTheStoredCoveragePickerAndClearsIt() {
        // The platform starts Picasso's provider (declared in the manifest) before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val graph = CoreApplication.instance.appComponent
        graph.databaseHelperProvider.get().open()
        val settings = graph.accountProvider4.get()
        settings.putSetting("coverageStartTime", "08:00")
        settings.putSetting("coverageEndTime", "17:00")
        val connections = graph.xmppConnectionComponentServiceProvider.get()
        connections.connectionComponent = graph.createComponent(ChatModule(), DeliveryModule(), ProvisionHolder(null, null),
            ConfigModule(t0(u("example.org"))))
        connections.setStatus(ConnectionState2.CONNECTED)

        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        activity.supportFragmentManager.executePendingTransactions()

        assertNotNull(activity.presenter)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CustomDayTimePicker") is DayTimePickerDialog)
        assertEquals("", settings.getSetting("coverageStartTime").f(""))
    }
}
