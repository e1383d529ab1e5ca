/*
 * Starts a signed-in session and stores a group conversation, its sender and an alert message. The
 * service messenger is swapped for one that records each message sent to the service. The main
 * screen is opened and stopped, the settings screen is opened, and a CAP alert is delivered on a
 * separate thread through every registered message deliverer. The test then polls for the pop-up
 * by its per-room tag, checks its text and the logged event, taps accept, and polls for the sent
 * response, the stored status and the closed pop-up.
 */
package app.alert

import android.app.NotificationManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
import android.widget.TextView
import app.alert.cap2.CapAlertParser
import app.alerts.Alert
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.connection.DaggerXmppComponent
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.parserAt
import app.connection.waitFor
import com.google.firebase.analytics.FirebaseAnalytics
import com.j256.ormlite.dao.Dao
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.settings.SettingsActivity
import com.syvario.uc.ui.MainActivity
import org.jivesoftware.smack.util.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.UUID

/**
 * A high-priority CAP alert received (told to the connection's message deliverers on another thread) while the
 * settings screen is in front pops up there, through the screen's alert receiver, shows the alert's subject and text,
 * and reports its showing once; its accept is sent to the messaging service as the alert response, stored as the
 * alert's status, and the pop-up closes.
 */
@RunWith(RobolectricTestRunner::class)
class AlertPopupTest {
    @get:Rule
    val screens = Screens()

    private fun parameter(name: String, value: String) = "<parameter><valueName>$name</valueName><value>$value</value></parameter>"

    @Test
    fun aHighPriorityAlertPopsUpOnTheScreenInFrontAndItsAcceptIsSent() {
        // The cast exposes the component's providers, which are used below for the message
        // deliverers.
        val session = SignedInSession.start() as DaggerXmppComponent
        val graph = CoreApplication.instance.appComponent
        val helper = graph.databaseHelperProvider.get()
        val conversation = Conversation("room@conference.example.com", "Room 12", Conversation.ConversationType.MUC)
        conversation.setAffiliation(Conversation.Affiliation.MEMBER)
        helper.create(conversation)
        val sender = Contact("alerts@example.com")
        helper.create(sender)
        val entity = Message2("Bed 12 fall sensor tripped", sender, Message2.MessageType.ALERT, Date(), UUID.randomUUID(), conversation)
        helper.create(entity)
        val sent = ArrayList<Message>()
        graph.xmppServiceConnectionProvider.get().serviceMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
            // Message.obtain copies the message, because the looper recycles the original once
            // handleMessage returns.
            override fun handleMessage(msg: Message) { sent.add(Message.obtain(msg)) }
        })
        // The device lets the app's notifications through (Robolectric's app importance is none, i.e. blocked).
        shadowOf(graph.contextProvider.get().getSystemService(NotificationManager::class.java)).setImportance(NotificationManager.IMPORTANCE_DEFAULT)
        val analytics = FirebaseAnalytics.getInstance(graph.contextProvider.get())
        // Events logged before the alert are left out of the checks through this count.
        val before = analytics.loggedEvents.size
        // The settings screen, opened from the main screen.
        screens.open(MainActivity::class.java).setup().pause().stop()
        val activity = screens.open(SettingsActivity::class.java).setup().get()

        // sent carries the current time in XEP-0082 form. ttl, vibrate and accept travel as CAP
        // parameters.
        val cap = "<alert xmlns='http://www.incident.com/cap/1.0'><identifier>srv-12</identifier>" +
                "<sent>" + StringUtils.formatXEP0082Date(Date()) + "</sent><info><category>health</category><event>Patient fall</event>" +
                "<severity>Extreme</severity><description>Bed 12 fall sensor tripped</description>" +
                parameter("ttl", "5") + parameter("vibrate", "true") + parameter("accept", "status=accepted") + "</info></alert>"
        // The parsed CAP extension rides on a message addressed to the room's JID.
        val packet = org.jivesoftware.smack.packet.Message("room@conference.example.com").apply { addExtension(CapAlertParser().parseExtension(parserAt(cap))) }
        // Received on the connection's thread.
        Thread { session.messageDeliverersProvider.get().listeners.forEach { it.deliver(packet, sender, conversation, entity, false) } }.apply { start(); join() }
        // The tag is alert_dialog_ followed by the room JID. The view exists only once the
        // fragment has created it.
        waitFor("the pop-up") { activity.supportFragmentManager.findFragmentByTag("alert_dialog_room@conference.example.com")?.view != null }
        val view = activity.supportFragmentManager.findFragmentByTag("alert_dialog_room@conference.example.com")!!.requireView()
        // The alert is read on the io scheduler and shown on the main thread.
        waitFor("the alert shown and reported") {
            // Both conditions are polled together, and the event count must grow past the earlier
            // count.
            view.findViewById<TextView>(R.id.message_body_textview).text.isNotEmpty() && analytics.loggedEvents.size > before
        }
        assertEquals("Bed 12 fall sensor tripped", view.findViewById<TextView>(R.id.message_body_textview).text.toString())
        assertEquals("Patient fall", view.findViewById<TextView>(R.id.alert_titlebar_textview).text.toString())
        // Exactly one event, AlertPresented, is logged after that count.
        assertEquals(listOf("AlertPresented"), analytics.loggedEvents.drop(before))

        view.findViewById<View>(R.id.fab_accept).performClick()
        // Polled, since the accept reaches the recorder through the main looper's Handler.
        waitFor("the response sent") { sent.any { it.what == R.id.send_alert_response } }

        val alerts = helper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java)
        // single requires the alert stored for this pop-up to be the only row in the table.
        val alert = alerts.queryForAll().single()
        val response = sent.single { it.what == R.id.send_alert_response }.data
        // The response names the alert by its database id as a string.
        assertEquals(alert.getIDAsString(), response.getString("id"))
        assertEquals("Accept", response.getString("response"))
        // The status is read by raw SQL as the stored text.
        waitFor("the status stored") { alerts.queryRaw("select status from alerts where _id = ?", alert.getIDAsString()).firstResult[0] == "ACCEPTED" }
        waitFor("the pop-up closed") { activity.supportFragmentManager.findFragmentByTag("alert_dialog_room@conference.example.com") == null }
    }
}
