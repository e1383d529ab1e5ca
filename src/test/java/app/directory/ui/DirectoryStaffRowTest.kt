package app.directory.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alerts.ChatGroup
import app.alerts.Contact
import app.alerts.ContactGroup
import app.alerts.Conversation
import app.connection.ConnectionState2
import app.handlers.SetUserGroupsMessage
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.waitFor
import app.connection.openDirectoryDialog
import android.widget.EditText
import app.search.extension.RosterSearchResults
import app.search.extension.SearchQuery
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable
import org.jivesoftware.smack.PacketCollector
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smackx.packet.MUCUser
import com.syvario.uc.ui.chat.ChatActivity
import xmpp.reconnect.t0
import y1.c.a.u
import app.directory2.UserActionArguments
import app.conversation.ConversationMessageHandler
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.UserActionContext
import com.syvario.uc.directory.UserActions
import com.syvario.uc.ui.DirectoryModel
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.MainActivity
import app.chat.info.ParticipantRole
import app.connection.DirectoryServer
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The directory list's staff rows, through the list's graph: a staff member found by a search shows as a row with
 * their name, and the row's taps and action bar run its DirectoryPresenter (a call offered in the row's action bar
 * and placed from its call button in the directory dialog, which then closes, a one-on-one chat started from a found row's
 * avatar and written in at once, a favourite toggled in Manage favorites, staff picked for a chat in the directory dialog that the inbox's
 * new-chat button opens: "Select several", then taps on the found staff's rows or check boxes, which tick and untick the
 * boxes, then Start).
 */
@RunWith(RobolectricTestRunner::class)
class DirectoryStaffRowTest {

    private val app = CoreApplication.instance
    @get:Rule
    val screens = Screens()

    /**
     * The directory list opened for [action], signed in (the database open), over a server whose directory search for [term] finds the
     * staff [found] (address to name), with [term] typed; the list's fragment and what it sends to the messaging service.
     */
    private fun searchedList(action: UserActions, term: String, vararg found: Pair<String, String>): Pair<DirectoryFragment, MutableList<Message>> {
        SignedInSession.signIn()
        SignedInSession.connect(object : t0(u("example.org")) {
            override fun <P : Packet, R> F(request: Callable<P>, replyType: Class<R>): Single<R> {
                assertEquals(term, (request.call() as SearchQuery).term)
                val items = found.map { (jid, name) ->
                    RosterSearchItem().apply { id = jid; fullName = name; type = RosterSearchItem.RosterItemType.USER }
                }
                return Single.just(replyType.cast(RosterSearchResults(true, false, items)))
            }
        }, ConnectionState2.CONNECTED)
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val fragment = DirectoryFragment.newInstance(UserActionArguments(action, UserActionContext.STAFF, null),
            DirectoryDataTypes.STAFF_DATA, "", null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val received = ArrayList<Message>()
        app.appComponent.xmppServiceConnectionProvider.get().serviceMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                received.add(Message.obtain(msg))
            }
        })
        fragment.requireView().findViewById<EditText>(R.id.directory_search_text).setText(term)
        return fragment to received
    }

    /** The row of the found staff member [name] that [fragment]'s list shows, scrolled to and bound as the app binds it. */
    private fun rowOf(fragment: DirectoryFragment, name: String): RecyclerView.ViewHolder {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.directory_recycler_view)
        val position = fragment.adapter!!.items.indexOfFirst { it is DirectoryModel.StaffViewModel && it.fullName == name }
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun aFoundRowsActionBarOffersTheCallAndItsCallButtonPlacesTheCall() {
        SignedInSession.open()
        SignedInSession.signIn()
        SignedInSession.connect(DirectoryServer("bob", "bob@example.org" to "Bob Jones"), ConnectionState2.CONNECTED)
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        // The directory dialog as the inbox's call button opens it, on its staff list.
        DirectoryDialogFragment.newInstance(DirectoryDialogArguments(defaultContext = ParticipantRole.STAFF,
            purpose = DirectoryAction.START_CALL, staffVisible = true)).showNow(activity.supportFragmentManager, null)
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<DirectoryDialogFragment>() }
        waitFor("the staff page") { dialog().single().childFragmentManager.fragments.any { it is DirectoryFragment && it.view != null } }
        val fragment = dialog().single().childFragmentManager.fragments.filterIsInstance<DirectoryFragment>().single()
        fragment.requireView().findViewById<EditText>(R.id.directory_search_text).setText("bob")
        waitFor("Bob found") { fragment.adapter!!.items.any { it is DirectoryModel.StaffViewModel } }
        val row = rowOf(fragment, "Bob Jones")
        val call = row.itemView.findViewById<View>(R.id.call_action)
        assertEquals(View.GONE, call.visibility)
        // A tap on the row opens its actions, the call among them while calling is ready.
        row.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, call.visibility)
        call.performClick()

        waitFor("call screen opened") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CallInProgressActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("bob@example.org", app.appComponent.voiceCurrentCallListProvider.get().callSequence().single().callerEntityId)
        waitFor("the directory closes") { dialog().isEmpty() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun fromTheInboxSeveralStaffArePickedInTheDirectoryAndInvitedToOneChat() {
        // The messaging service the screens bind (made before the session, as the app starts it).
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        SignedInSession.open()
        SignedInSession.signIn()
        app.appComponent.databaseHelperProvider.get().create(Contact("ann@example.org", "Ann Lee", "Nurse"))
        // The server's directory search for nurses finds Kwame and Zora; it keeps what is sent, and a room answers the
        // app's presence to it (which makes the room) with the occupant's presence.
        val connection = object : t0(u("example.org")) {
            val sent = java.util.concurrent.CopyOnWriteArrayList<Packet>()
            override fun <P : Packet, R> F(request: Callable<P>, replyType: Class<R>): Single<R> {
                val items = if ((request.call() as? SearchQuery)?.term != "nurse") emptyList()
                else listOf("u-kwame" to "Kwame Osei", "u-zora" to "Zora Quint", "u-greta" to "Greta Lindqvist").map { (user, name) ->
                    RosterSearchItem().apply { id = "$user@example.org"; fullName = name; type = RosterSearchItem.RosterItemType.USER }
                }
                return Single.just(replyType.cast(RosterSearchResults(true, false, items)))
            }

            override fun sendPacket(packet: Packet) {
                sent.add(packet)
                if (packet !is Presence || !packet.to.contains("/")) return
                val deliver = PacketCollector::class.java.getDeclaredMethod("processPacket", Packet::class.java).apply { isAccessible = true }
                packetCollectors.forEach { deliver.invoke(it, Presence(Presence.Type.available).apply { from = packet.to }) }
            }
        }
        val graph = SignedInSession.connect(connection, ConnectionState2.CONNECTED)
        // The service's chat handler, as the sign-in sets it up (ConnectionService.setupComponents).
        app.appComponent.compositeHandlerProvider.get().addHandlers(ConversationMessageHandler(connection, graph.conversationServiceProvider.get()))
        app.appComponent.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(app, XMPPService::class.java), service.onBind(Intent()))
        val activity = screens.open(MainActivity::class.java).setup().get()
        val dialog = openDirectoryDialog(activity, R.id.start_chat_fab)
        waitFor("the staff page") { dialog.childFragmentManager.fragments.any { it is DirectoryFragment && it.view != null } }
        val page = dialog.childFragmentManager.fragments.filterIsInstance<DirectoryFragment>().single { it.args.userActionContext == UserActionContext.STAFF }
        page.requireView().findViewById<EditText>(R.id.directory_search_text).setText("nurse")
        waitFor("all three found") { page.adapter!!.items.count { it is DirectoryModel.StaffViewModel } == 3 }

        val header = dialog.requireView().findViewById<android.widget.TextView>(R.id.directory_action_button)
        val title = dialog.requireView().findViewById<android.widget.TextView>(R.id.directory_header_text)
        // The header button takes one tap a second.
        val tap = { Thread.sleep(1100); header.performClick(); ShadowLooper.idleMainLooper() }
        assertEquals("Select several", header.text.toString())
        tap()
        assertEquals("Start", header.text.toString())
        tap()
        assertTrue(texts(dialog.requireView().rootView).contains("None selected"))
        // Taps on Kwame's row (the row, then twice its name, as the row takes one tap a second) tick, untick and tick his
        // box; taps on Zora's box do the same, and two on Greta's tick and untick hers. Each tap goes to the row that the
        // list shows, bound again after each toggle.
        val row = { name: String -> rowOf(page, name).itemView }
        for ((name, tapped) in listOf("Kwame Osei" to listOf(0, R.id.contact_info_layout, R.id.contact_info_layout),
                "Zora Quint" to List(3) { R.id.contact_select_checkbox }, "Greta Lindqvist" to List(2) { R.id.contact_select_checkbox })) {
            val box = { row(name).findViewById<android.widget.CheckBox>(R.id.contact_select_checkbox) }
            assertEquals(View.VISIBLE, box().visibility)
            for ((view, ticked) in tapped.zip(listOf(true, false, true))) {
                (if (view == 0) row(name) else row(name).findViewById<View>(view)).performClick()
                waitFor("$name's box ticked: $ticked") { box().isChecked == ticked && box().isEnabled }
            }
        }
        assertEquals("2 selected", title.text.toString())
        tap()

        // The messaging service makes the room with the two ticked on the server (the app's presence to it) and invites them; the
        // chat on it opens writable (as a task under the main screen, which Robolectric does not record): a typed message
        // goes to the room.
        val invited = { connection.sent.mapNotNull { (it.getExtension("x", "http://jabber.org/protocol/muc#user") as? MUCUser)?.invite?.to } }
        waitFor("both ticked invited") { invited().size == 2 }
        assertEquals(listOf("u-kwame@example.org", "u-zora@example.org"), invited().sorted())
        val room = connection.sent.single { it is Presence && it.to?.endsWith("/Ann Lee") == true }.to.removeSuffix("/Ann Lee")
        val conversations = app.appComponent.conversationRepositoryProvider.get()
        assertEquals(listOf("u-kwame@example.org", "u-zora@example.org"),
            conversations.getParticipants(conversations.getConversation(room)!!).filter { it.startsWith("u-") }.sorted())
        val chat = screens.open(ChatActivity::class.java, ChatActivity.createIntent(app, room)).setup().get()
        waitFor("the chat's message field") { chat.findViewById<EditText>(R.id.message_text)?.isEnabled == true }
        chat.findViewById<EditText>(R.id.message_text).setText("Rounds at three")
        chat.findViewById<View>(R.id.send_button).performClick()
        waitFor("the message goes to the room") { connection.sent.any { it is org.jivesoftware.smack.packet.Message && it.to == room && it.body == "Rounds at three" } }
    }

    @Test
    fun aTapOnAFoundStaffMembersAvatarStartsAOneOnOneChatWhoseFirstMessageIsSent() {
        // The messaging service the screens send through (made before the session, as the app starts it).
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        SignedInSession.open()
        SignedInSession.signIn()
        // The server's directory search for "bob" finds Bob; it keeps what is sent.
        val connection = object : DirectoryServer("bob", "bob@example.org" to "Bob Jones") {
            val sent = java.util.concurrent.CopyOnWriteArrayList<Packet>()
            override fun sendPacket(packet: Packet) { sent.add(packet) }
        }
        val graph = SignedInSession.connect(connection, ConnectionState2.CONNECTED)
        // As the login's ConnectionService.configureConnection does: one-on-one chats are opened through the session's chat manager.
        connection.chatManager.addChatListener(graph.getCarbonListener())
        app.appComponent.compositeHandlerProvider.get().addHandlers(ConversationMessageHandler(connection, graph.conversationServiceProvider.get()))
        app.appComponent.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(app, XMPPService::class.java), service.onBind(Intent()))
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val fragment = DirectoryFragment.newInstance(UserActionArguments(UserActions.ACTION_START_ONE_ON_ONE_CHAT, UserActionContext.STAFF, null),
            DirectoryDataTypes.STAFF_DATA, "", null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<EditText>(R.id.directory_search_text).setText("bob")
        waitFor("Bob found") { fragment.adapter!!.items.any { it is DirectoryModel.StaffViewModel } }
        rowOf(fragment, "Bob Jones").itemView.findViewById<View>(R.id.circle_avatar_presence_view).performClick()

        // The chat with Bob is stored and opens writable at once: the first message goes to him.
        val conversations = app.appComponent.conversationRepositoryProvider.get()
        waitFor("the chat stored") { conversations.getConversation("bob@example.org") != null }
        assertEquals(Conversation.ConversationType.ONE_ON_ONE, conversations.getConversation("bob@example.org")!!.conversationType)
        val chat = screens.open(ChatActivity::class.java, ChatActivity.createIntent(app, "bob@example.org")).setup().get()
        waitFor("the chat's message field") { chat.findViewById<EditText>(R.id.message_text)?.isEnabled == true }
        chat.findViewById<EditText>(R.id.message_text).setText("Are you free at three?")
        assertTrue(chat.findViewById<View>(R.id.send_button).isEnabled)
        chat.findViewById<View>(R.id.send_button).performClick()
        waitFor("the message goes to Bob") { connection.sent.any { it is org.jivesoftware.smack.packet.Message && it.to == "bob@example.org" && it.body == "Are you free at three?" } }
    }

    @Test
    fun inManageFavoritesATapAddsAStaffMemberWhoIsNoFavoriteAndRemovesOneWhoIs() {
        // Zora is in the user's favourites, as the roster sync stores the server's "ann@example.org::Favorites" group.
        SignedInSession.open()
        val helper = app.appComponent.databaseHelperProvider.get()
        val zora = Contact("zora@example.org", "Zora Quint", "Nurse")
        val favorites = ChatGroup("ann@example.org", ChatGroup.GroupType.FAVORITE)
        helper.create(zora)
        helper.create(Contact("kwame.osei@example.org", "Kwame Osei", "Nurse"))
        helper.create(favorites)
        helper.create(ContactGroup(zora, favorites))
        // The server's directory search for nurses finds both.
        val (fragment, received) = searchedList(UserActions.ACTION_ADD_REMOVE_FAVORITE, "nurse",
            "kwame.osei@example.org" to "Kwame Osei", "zora@example.org" to "Zora Quint")
        val staff = { fragment.adapter!!.items.filterIsInstance<DirectoryModel.StaffViewModel>() }
        waitFor("both found") { staff().any { it.fullName == "Kwame Osei" } }
        // Zora's rows (in the favourites and among the found) read as a favourite, Kwame's not.
        assertEquals(listOf(setOf(false), setOf(true)), listOf("Kwame Osei", "Zora Quint").map { name -> staff().filter { it.fullName == name }.map { it.isFavorite }.toSet() })
        val tap = { name: String ->
            rowOf(fragment, name).itemView.performClick()
            waitFor("the change sent for $name") { received.isNotEmpty() }
            SetUserGroupsMessage(received.removeAt(0)).let { it.message.data.getString("jid") to it.message.data.getBoolean("add") }
        }
        assertEquals("kwame.osei@example.org" to true, tap("Kwame Osei"))
        assertEquals("zora@example.org" to false, tap("Zora Quint"))
    }
}
