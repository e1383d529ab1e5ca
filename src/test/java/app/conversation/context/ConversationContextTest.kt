package app.conversation.context

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Contact
import app.alerts.ContactConversation
import app.alerts.MembershipState
import app.alerts.Message2
import app.alerts.Conversation
import app.connection.DaggerXmppComponent
import app.connection.PushConnection
import app.connection.Screens
import app.connection.waitFor
import app.conversation.ConversationMessageHandler
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.chat.ChatActivity
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.packet.MUCUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An invitation to a room joins it as a group chat; the subject, a message and a patient context that the room sends
 * are stored in the room's conversation and shown in its chat (the context panel names the subject); the panel's edit
 * action opens the subject editor in the contextual action bar, and a saved subject goes to the room (a blank one
 * can't be saved).
 */
@RunWith(RobolectricTestRunner::class)
class ConversationContextTest {
    @get:Rule
    val screens = Screens()

    private val room = "rounds@conference.example.org"

    /** Stands for the server: keeps what is sent; the room answers a join with the occupant's presence and echoes a new subject. */
    private class RoomServer : PushConnection() {
        val sent = CopyOnWriteArrayList<Packet>()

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
            collect(echo)
        }
    }

    /** Ann signed in over [server], the screens sending through the messaging service; one-on-one chats opened as the login opens them. */
    private fun signIn(server: RoomServer): DaggerXmppComponent {
        // The messaging service the screens send through (made before the sign-in, as the app starts it).
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        val session = server.startSession() as DaggerXmppComponent
        val app = CoreApplication.instance.appComponent
        app.databaseHelperProvider.get().create(Contact("ann@example.org", "Ann Lee", "Nurse"))
        // Bound, with the conversation handler the sign-in registers on it.
        app.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(CoreApplication.instance, XMPPService::class.java), service.onBind(Intent()))
        app.compositeHandlerProvider.get().addHandlers(ConversationMessageHandler(server, session.conversationServiceProvider.get()))
        // As the login's ConnectionService.configureConnection does.
        server.chatManager.addChatListener(session.getCarbonListener())
        return session
    }

    @Test
    fun anInvitedRoomShowsWhatItSendsAndAnEditedSubjectGoesToIt() {
        val server = RoomServer()
        val session = signIn(server)
        val helper = CoreApplication.instance.appComponent.databaseHelperProvider.get()
        // As the login's ConnectionService.configureConnection does: room invitations.
        MultiUserChat.addInvitationListener(server, session.mucConversationManagerProvider.get())

        // Bob invites her to a room: she joins it, and it is a group chat (no one-on-one chat with the room).
        server.receive("<message from='$room' to='ann@example.org/phone'><body>Bob Ray invited you to the room</body>" +
            "<x xmlns='http://jabber.org/protocol/muc#user'><invite from='bob@example.org/phone'><reason>Rounds</reason></invite></x></message>")
        val conversation = { helper.getDao<com.j256.ormlite.dao.Dao<Conversation, String>, Conversation>(Conversation::class.java).queryForId(room) }
        waitFor("the room is joined") { conversation()?.isActive == true }
        assertEquals(Conversation.ConversationType.MUC, conversation().conversationType)
        assertNull(session.getCarbonListener().findJoinedChat(room))

        // The room hands on its subject and a message, as the server sends them.
        val groupchat = "<message from='$room/Bob Ray' to='ann@example.org/phone' type='groupchat'"
        server.receive("$groupchat id='s1'><subject>Wound care rounds</subject></message>")
        val activity = screens.open(ChatActivity::class.java, ChatActivity.createIntent(CoreApplication.instance, room)).setup().get()
        val title = { activity.conversationContextFragment?.view?.findViewById<TextView>(R.id.context_title)?.text?.toString() }
        waitFor("the context panel shows the room's subject") { title() == "Wound care rounds" }
        server.receive("$groupchat id='00000000-0000-0000-0000-0000000000b1'><body>Turned at 14:00</body></message>")
        val list = activity.findViewById<RecyclerView>(R.id.conversation_list)
        val rows = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.message)?.text?.toString() }
        }
        waitFor("the room's message shows in its chat") { "Turned at 14:00" in rows() }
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

        // A patient context that the room sends is stored on the room's conversation; the server offers no placements
        // here, so the panel shows the patient's location.
        server.receive("$groupchat id='s2'><subject>Wound check</subject><context xmlns='vcra:xmpp:context:0'>" +
            "<patient xmlns='vcra:xmpp:context:patient:0' jid='p1@patients.example.org'><name>Pat Doe</name><mrn>12345</mrn><location>4 West</location><orgunit>Wound care</orgunit></patient></context></message>")
        waitFor("the panel shows the room's patient context") { title() == "4 West" }
        assertEquals("p1@patients.example.org", conversation().patientJid)
    }

    @Test
    fun aSubjectSavedInAOneOnOneChatStartsAGroupWithItThatTheServerMakes() {
        val server = RoomServer()
        signIn(server)
        val helper = CoreApplication.instance.appComponent.databaseHelperProvider.get()
        val bob = Contact("bob@example.org", "Bob Ray", "Nurse").also { helper.create(it) }
        val chat = Conversation("bob@example.org", "Bob Ray", Conversation.ConversationType.ONE_ON_ONE).also { helper.create(it) }
        helper.create(ContactConversation(bob, chat, MembershipState.JOINED))

        // In the chat with Bob, a subject saved in the context panel starts a group with him under it.
        val activity = screens.open(ChatActivity::class.java, ChatActivity.createIntent(CoreApplication.instance, "bob@example.org")).setup().get()
        waitFor("the context panel") { activity.conversationContextFragment?.view?.findViewById<View>(R.id.new_muc_context_action) != null }
        val panel = activity.conversationContextFragment!!.requireView()
        panel.findViewById<View>(R.id.new_muc_context_action).performClick()
        panel.findViewById<EditText>(R.id.edit_context).setText("Discharge plan for bed 21")
        activity.findViewById<Toolbar>(R.id.mcab_toolbar).menu.performIdentifierAction(R.id.save_context, 0)

        // The server gets the app's presence to the new room (which makes it), Bob's invitation and the subject; the
        // room's chat is writable, and a typed message goes to the room and is sent once the server says so.
        waitFor("the subject goes to the room") { server.sent.any { it is Message && it.subject == "Discharge plan for bed 21" } }
        val group = server.sent.single { it is Message && it.subject != null }.to
        assertTrue(server.sent.any { it is Presence && it.to == "$group/Ann Lee" })
        waitFor("Bob invited") { server.sent.any { (it.getExtension("x", "http://jabber.org/protocol/muc#user") as? MUCUser)?.invite?.to == "bob@example.org" } }
        val room = screens.open(ChatActivity::class.java, ChatActivity.createIntent(CoreApplication.instance, group)).setup().get()
        waitFor("the room's message field") { room.findViewById<EditText>(R.id.message_text)?.isEnabled == true }
        room.findViewById<EditText>(R.id.message_text).setText("Family meeting at 4")
        room.findViewById<View>(R.id.send_button).performClick()
        waitFor("the message goes to the room") { server.sent.any { it is Message && it.to == group && it.body == "Family meeting at 4" } }
        val id = server.sent.single { it is Message && it.body == "Family meeting at 4" }.packetID
        server.receive("<message from='example.org' to='ann@example.org/phone'><d xmlns='urn:engage-delivery'><sen id='$id' stamp='2024-01-02T10:01:00Z'/></d></message>")
        val messages = helper.getDao<com.j256.ormlite.dao.Dao<Message2, Int>, Message2>(Message2::class.java)
        waitFor("the message is sent") { messages.queryForAll().any { it.body == "Family meeting at 4" && it.sendingState == Message2.SendingState.SENT } }
    }
}
