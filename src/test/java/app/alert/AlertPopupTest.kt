package app.alert

import android.widget.TextView
import app.alerts.Alert
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.UUID

/**
 * A high-priority alert offered for a pop-up (the graph's AlertDialogService, as the CAP alert handler offers it)
 * pops up on the screen in front, through the screen's alert receiver, shows the alert's subject and text, and
 * reports its showing once.
 */
@RunWith(RobolectricTestRunner::class)
class AlertPopupTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun aHighPriorityAlertPopsUpWithItsText() {
        SignedInSession.start()
        val graph = CoreApplication.instance.appComponent
        val helper = graph.databaseHelperProvider.get()
        val conversation = Conversation("room@conference.example.com", "Room 4", Conversation.ConversationType.MUC)
        val alert = Alert("Code blue, room 4", Alert.Priority.HIGH, Date(), "srv-7")
        helper.create(alert)
        conversation.setAlert(alert)
        conversation.setAffiliation(Conversation.Affiliation.MEMBER)
        helper.create(conversation)
        val sender = Contact("alerts@example.com")
        helper.create(sender)
        helper.create(Message2("Code blue, room 4", sender, Message2.MessageType.ALERT, Date(), UUID.randomUUID(), conversation))
        val analytics = FirebaseAnalytics.getInstance(graph.contextProvider.get())
        val before = analytics.loggedEvents.size
        val activity = screens.open(SettingsActivity::class.java).setup().get()

        graph.alertDialogServiceProvider.get().showPopupIfEligible(conversation)
        ShadowLooper.idleMainLooper()
        val popup = activity.supportFragmentManager.findFragmentByTag("alert_dialog_room@conference.example.com") as AlertDialogFragment
        val view = popup.requireView()
        // The alert is read on the io scheduler and shown on the main thread.
        waitFor("the alert shown and reported") {
            view.findViewById<TextView>(R.id.message_body_textview).text.isNotEmpty() && analytics.loggedEvents.size > before
        }

        assertEquals("Code blue, room 4", view.findViewById<TextView>(R.id.message_body_textview).text.toString())
        assertEquals("Room 4", view.findViewById<TextView>(R.id.alert_titlebar_textview).text.toString())
        assertEquals(listOf("AlertPresented"), analytics.loggedEvents.drop(before))
    }
}
