/*
 * Drives call forwarding through a push connection and the presence screen. A server IQ result
 * listing forwarding values is received; the presence fragment's presenter then opens the
 * forwarding fragment, and its adapter lists the matching forward-to options. The number input
 * screen writes the typed number to the settings store. A second test replaces sendPacket to count
 * the requests for forwarding settings across a reconnect.
 */
package app.callforwarding.ui

import android.widget.EditText
import app.callforwarding.CallForwardingType
import app.connection.ConnectionState2
import app.connection.PushConnection
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import app.presence.PresenceFragment
import callforwarding.xml.CallForwardingSettings
import com.syvario.uc.R
import com.syvario.uc.callForwarding.ui.CallForwardingAddNumberActivity
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.presence.PresenceActivity
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Call forwarding from the presence screen: the session's listener (attached at login) stores the forwarding
 * options the server answers with, the forwarding screen offers them, and its "other number" input stores the
 * typed number as the forwarding target.
 */
@RunWith(RobolectricTestRunner::class)
class CallForwardingScreenTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun theForwardingScreenOffersTheServersOptionsAndTakesAnotherNumber() {
        val connection = PushConnection()
        connection.startSession()
        val graph = CoreApplication.instance.appComponent
        // The result lists the values desk and alt-number. The assertion below expects them to
        // appear as the desk phone option and the other number option.
        connection.receive("<iq type='result' id='cf1' from='example.org'>" +
            "<call-forwarding xmlns='vcra:xmpp:call-forwarding:options:0'><value>desk</value><value>alt-number</value></call-forwarding></iq>")

        val activity = screens.open(PresenceActivity::class.java).setup().get()
        // The presenter opens the forwarding screen directly. The main looper is then idled so the
        // fragment exists before it is looked up by its tag.
        activity.supportFragmentManager.fragments.filterIsInstance<PresenceFragment>().single().presenter!!.openCallForwarding()
        ShadowLooper.idleMainLooper()
        val screen = activity.supportFragmentManager.findFragmentByTag("CallForwardingFragment") as CallForwardingFragment
        // The options reach the adapter after the received IQ is handled, so the test polls for
        // them.
        waitFor("the forward-to options") { screen.adapter.items.any { it is ForwardToOptionViewModel } }
        // The other number label is compared formatted with an empty string argument.
        assertEquals(setOf(activity.getString(R.string.forwarding_to_desk_phone), activity.getString(R.string.forwarding_to_other, "")),
            screen.adapter.items.filterIsInstance<ForwardToOptionViewModel>().map { it.option }.toSet())

        screen.showAltNumberInput()
        // showAltNumberInput starts an activity from the presence screen, and that started intent
        // is used to open the input screen.
        val input = screens.open(CallForwardingAddNumberActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        input.get().findViewById<EditText>(R.id.call_forwarding_number).setText("5551234")
        shadowOf(input.get()).clickMenuItem(R.id.menu_call_forwarding_save)
        val setting = graph.settingsStoreProvider.get().callForwardingSettings.b()
        // Type and number are compared as one pair, so a failure shows both.
        assertEquals(CallForwardingType.ALT_NUMBER to "5551234", setting.type to setting.altNumber)
        assertTrue(input.get().isFinishing)
    }

    /** The presence screen asks the server for the forwarding settings once it shows, and again when the connection is back. */
    @Test
    fun thePresenceScreenAsksForTheForwardingSettingsAgainAfterAReconnect() {
        val asked = java.util.concurrent.atomic.AtomicInteger()
        val connection = object : PushConnection() {
            // The override does not call super, so nothing is sent. It only counts forwarding
            // settings requests of type GET.
            override fun sendPacket(packet: Packet) {
                if (packet is CallForwardingSettings && packet.type == IQ.Type.GET) asked.incrementAndGet()
            }
        }
        SignedInSession.start(connection)
        screens.open(PresenceActivity::class.java).setup()
        // The first request comes once the presence screen is set up.
        waitFor("the forwarding settings asked for") { asked.get() == 1 }
        val connections = CoreApplication.instance.appComponent.xmppConnectionComponentServiceProvider.get()
        // Going through RECONNECTING back to CONNECTED causes exactly one more request, which
        // makes the count 2.
        connections.setStatus(ConnectionState2.RECONNECTING)
        connections.setStatus(ConnectionState2.CONNECTED)
        waitFor("the forwarding settings asked for again") { asked.get() == 2 }
    }
}
