package app.conversation.context

import android.content.ComponentName
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.alerts.Contact
import app.alerts.Conversation
import app.connection.DaggerXmppComponent
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import app.conversation.ConversationMessageHandler
import app.conversation.JoinRoomMessage
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.chat.ChatActivity
import org.jivesoftware.smack.PacketCollector
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.packet.Presence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import xmpp.reconnect.t0
import y1.c.a.u
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A group chat shows its context panel, which names the group's subject; its edit action opens the subject editor in
 * the contextual action bar, and a saved subject goes to the room (a blank one can't be saved).
 */
@RunWith(RobolectricTestRunner::class)
class ConversationContextTest {
    @get:Rule
    val screens = Screens()

    private val room = "rounds@conference.example.org"

    /** Stands for the server: keeps what is sent; the room answers a join with the occupant's presence and echoes a new subject. */
    private class RoomServer : t0(u("example.org")) {
        val sent = CopyOnWriteArrayList<Packet>()
        private val deliver = PacketCollector::class.java.getDeclaredMethod("processPacket", Packet::class.java).apply { isAccessible = true }

        override fun sendPacket(packet: Packet) {
            sent.add(packet)
            val echo = when {
                packet is Presence && packet.to.contains("/") -> Presence(Presence.Type.available).apply { from = packet.to }
                packet is Message && packet.subject != null -> Message(packet.to, Message.Type.groupchat).apply {
                    from = packet.to + "/Ann Lee"
                    subject = packet.subject
                }
                else -> return
            }
            packetCollectors.forEach { deliver.invoke(it, echo) }
        }
    }

    @Test
    fun editedSubjectGoesToTheRoom() {
        // The messaging service the screens send through (made before the sign-in, as the app starts it).
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        val server = RoomServer()
        val session = SignedInSession.start(server) as DaggerXmppComponent
        val app = CoreApplication.instance.appComponent
        val helper = app.databaseHelperProvider.get()
        helper.create(Contact("ann@example.org", "Ann Lee", "Nurse"))
        helper.create(Conversation(room, "Wound care rounds", Conversation.ConversationType.MUC))
        // Bound, with the conversation handler the sign-in registers on it.
        app.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(CoreApplication.instance, XMPPService::class.java), service.onBind(Intent()))
        app.compositeHandlerProvider.get().addHandlers(ConversationMessageHandler(server, session.conversationServiceProvider.get()))
        app.xmppServiceConnectionProvider.get().sendPayload(JoinRoomMessage(room, false))
        waitFor("the room is joined") { helper.getDao<com.j256.ormlite.dao.Dao<Conversation, String>, Conversation>(Conversation::class.java).queryForId(room).isActive }

        val activity = screens.open(ChatActivity::class.java, ChatActivity.createIntent(CoreApplication.instance, room)).setup().get()
        val title = { activity.conversationContextFragment?.view?.findViewById<TextView>(R.id.context_title)?.text?.toString() }
        waitFor("the context panel shows the subject") { title() == "Wound care rounds" }
        val panel = activity.conversationContextFragment!!.requireView()
        val edit = { (panel.findViewById(R.id.new_muc_context_action) ?: panel.findViewById<android.view.View>(R.id.edit_context_action)).performClick() }
        val save = { activity.findViewById<Toolbar>(R.id.mcab_toolbar).menu.performIdentifierAction(R.id.save_context, 0) }

        edit()
        panel.findViewById<EditText>(R.id.edit_context).setText("Sacral wound stage 3, bed 21")
        save()
        waitFor("the subject goes to the room") { server.sent.any { it is Message && it.subject != null } }
        val sent = server.sent.filterIsInstance<Message>().single { it.subject != null }
        assertEquals(room, sent.to)
        assertEquals(Message.Type.groupchat, sent.type)
        assertEquals("Sacral wound stage 3, bed 21", sent.subject)
        waitFor("the panel shows the new subject") { title() == "Sacral wound stage 3, bed 21" }

        // A blank subject keeps save disabled: nothing more goes to the room.
        edit()
        panel.findViewById<EditText>(R.id.edit_context).setText("   ")
        assertFalse(save())
        assertEquals(1, server.sent.count { it is Message && it.subject != null })
    }
}
