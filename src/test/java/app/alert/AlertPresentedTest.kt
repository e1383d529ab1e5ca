package app.alert

import androidx.appcompat.app.AppCompatActivity
import app.alerts.Alert
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.chat.info.AppModule
import app.connection.SignedInApp
import app.connection.waitFor
import com.google.firebase.analytics.FirebaseAnalytics
import com.syvario.uc.ui.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.UUID

/** The alert pop-up, as its graph builds it, reports each alert it shows to the analytics. */
@RunWith(RobolectricTestRunner::class)
class AlertPresentedTest {
    @get:Rule
    val session = SignedInApp()
    private val activity = session.open(AppCompatActivity::class.java).setup().get()
    private val app = session.app
    private val helper = session.helper

    @Test
    fun showingAnAlertReportsItOnce() {
        val conversation = Conversation("room@conference.example.com", "Room 4", Conversation.ConversationType.MUC)
        val alert = Alert("Code blue, room 4", Alert.Priority.HIGH, Date(1000), "srv-7")
        helper.create(alert)
        conversation.setAlert(alert)
        conversation.setAffiliation(Conversation.Affiliation.MEMBER)
        helper.create(conversation)
        val sender = Contact("alerts@example.com")
        helper.create(sender)
        helper.create(Message2("Code blue, room 4", sender, Message2.MessageType.ALERT, Date(1000), UUID.randomUUID(), conversation))

        val shown = mutableListOf<AlertViewModel>()
        val view = object : AlertView {
            override val bodyTextView = TextView(activity, null)
            override fun bindViewModel(viewModel: AlertViewModel, showExpanded: Boolean) { shown += viewModel }
            override fun setAcceptVisible(isVisible: Boolean) {}
            override fun setDeclineVisible(isVisible: Boolean) {}
            override fun dismiss() {}
            override fun setSubtitle(subtitle: String) {}
        }
        val presenter = AlertComponent(app, AlertInjectionModule(view, AlertDialogArguments("room@conference.example.com", false)),
                AppModule(activity)).signalFactoryProvider.get()
        val analytics = FirebaseAnalytics.getInstance(activity)
        val before = analytics.loggedEvents.size

        presenter.start()
        // The alert is read on the io scheduler and handed back to the main thread.
        waitFor("the alert shown and reported") { shown.isNotEmpty() && analytics.loggedEvents.size > before }
        presenter.stop()

        assertEquals(1, shown.size)
        assertEquals(listOf("AlertPresented"), analytics.loggedEvents.drop(before))
        assertEquals("Code blue, room 4", shown.single().body)
    }
}
