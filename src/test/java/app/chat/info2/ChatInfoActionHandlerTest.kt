package app.chat.info2

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.alerts.Alert
import app.alerts.Conversation
import app.chat.info.ChatInfoLeaveViewModel
import app.chat.info.FragmentModule
import app.connection.ConfigModule
import app.connection.Screens
import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.discovery.ProvisionHolder
import com.j256.ormlite.dao.Dao
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * The chat info screen's graph hands the rows' actions to its ChatInfoActionHandler: a tap on the
 * leave row sends the leave message to the messaging service and closes the screen, and accepting
 * an alert sends the alert response and stores the alert's status.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInfoActionHandlerTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun tappingTheLeaveRowSendsTheLeaveMessageAndClosesTheScreen() {
        val app = CoreApplication.instance.appComponent
        val session = app.createComponent(ChatModule(), DeliveryModule(),
            ProvisionHolder(null, null), ConfigModule(t0(u("example.org"))))
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val fragment = ItemModel()
        val graph = session.createAuthenticator(FragmentModule(host),
            ChatInfoFragmentHolder(fragment, ChatInfoFragmentArguments("room@conference.example.org"))) as ChatInfoComponentImpl
        val received = ArrayList<Message>()
        app.xmppServiceConnectionProvider.get().serviceMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                received.add(Message.obtain(msg))
            }
        })

        graph.inject(fragment)
        val adapter = fragment.adapter!!
        adapter.setItems(listOf(ChatInfoLeaveViewModel(true, LeaveConversation("room@conference.example.org"))))
        val row = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)

        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, received.size)
        assertEquals(R.id.leave_conversation, received[0].what)
        assertTrue(activity.isFinishing)
    }
    @Test
    fun acceptingTheAlertSendsTheResponseAndStoresItsStatus() {
        val app = CoreApplication.instance.appComponent
        val helper = app.databaseHelperProvider.get()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        helper.open()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            val alert = Alert("Code blue, room 4", Alert.Priority.HIGH, Date(1000), "alert-1")
            helper.create(alert)
            val conversation = Conversation("alert@conference.example.org", "Code blue", Conversation.ConversationType.MUC)
            conversation.setAlert(alert)
            helper.create(conversation)
            val session = app.createComponent(ChatModule(), DeliveryModule(),
                ProvisionHolder(null, null), ConfigModule(t0(u("example.org"))))
            val host = Fragment()
            screens.open(FragmentActivity::class.java).setup().get()
                .supportFragmentManager.beginTransaction().add(host, "host").commitNow()
            val graph = session.createAuthenticator(FragmentModule(host),
                ChatInfoFragmentHolder(ItemModel(), ChatInfoFragmentArguments("alert@conference.example.org"))) as ChatInfoComponentImpl
            val received = ArrayList<Message>()
            app.xmppServiceConnectionProvider.get().serviceMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    received.add(Message.obtain(msg))
                }
            })

            graph.actionHandlerProvider.get().handle(AcceptConversation("alert@conference.example.org"))
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(R.id.send_alert_response, received.single().what)
            assertEquals(alert.idAsString, received.single().data.getString("id"))
            assertEquals("Accept", received.single().data.getString("response"))
            val dao = helper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java)
            dao.clearObjectCache()
            assertEquals(Alert.ResponseStatus.ACCEPTED, dao.queryForId(alert.id).status)
        } finally {
            RxJavaPlugins.reset()
            helper.close()
        }
    }
}
