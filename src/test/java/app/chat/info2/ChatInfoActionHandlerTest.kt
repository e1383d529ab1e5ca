package app.chat.info2

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.chat.info.FragmentModule
import app.connection.ConfigModule
import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.discovery.ProvisionHolder
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * The chat info screen's graph hands the rows' actions to its ChatInfoActionHandler: leaving the
 * conversation sends the leave message to the messaging service and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInfoActionHandlerTest {

    @Test
    fun leavingSendsTheLeaveMessageAndClosesTheScreen() {
        val app = CoreApplication.instance.appComponent
        val session = app.createComponent(ChatModule(), DeliveryModule(),
            ProvisionHolder(null, null), ConfigModule(t0(u("example.org"))))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val graph = session.createAuthenticator(FragmentModule(host),
            ChatInfoFragmentHolder(ItemModel(), ChatInfoFragmentArguments("room@conference.example.org"))) as ChatInfoComponentImpl
        val received = ArrayList<Message>()
        app.xmppServiceConnectionProvider.get().serviceMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                received.add(Message.obtain(msg))
            }
        })

        graph.actionHandlerProvider.get().handle(LeaveConversation("room@conference.example.org"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, received.size)
        assertEquals(R.id.leave_conversation, received[0].what)
        assertTrue(activity.isFinishing)
    }
}
