package app.chat.info2

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Contact
import app.alerts.ContactConversation
import app.alerts.Conversation
import app.alerts.MembershipState
import app.chat.info.ChatInfoAddParticipantViewModel
import app.chat.info.DirectoryItemViewModel
import app.chat.info.HeaderListAdapter
import app.chat.info.SubheaderViewModel
import app.connection.DaggerXmppComponent
import app.connection.DirectoryServer
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.tapFoundStaff
import app.connection.waitFor
import app.conversation.ConversationMessageHandler
import app.di.autofactory.DirectoryActionMapper.DirectoryActionKind.ACTION_CANCEL
import app.di.autofactory.DirectoryActionMapper.DirectoryActionKind.ACTION_LEAVE
import app.directory.subheader.SubheaderId
import app.directory.ui.DirectoryFragment
import app.directory3.DirectoryDialogFragment
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.DirectoryModel
import com.syvario.uc.ui.chat.ChatActivity
import com.syvario.uc.ui.view.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import java.util.concurrent.CopyOnWriteArrayList
import org.jivesoftware.smack.packet.Packet
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smackx.packet.MUCUser
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A group chat opened on its info tab lists its participants and its actions (the add-participant row), and keeps
 * listing them when a database change binds its rows again; a tap on the user's own row opens its actions; tapping add
 * opens the directory on its staff list, where a search finds whom to add (listed once, also when storing her contact
 * sends the result list again), a tap on her row has the messaging service invite her to the room, and once she joins
 * she is listed among the participants.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInfoPresenterTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun infoTabListsTheParticipantsAndAddFindsAndAddsStaff() {
        // The messaging service the screens send through (made before the sign-in, as the app starts it).
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        val server = RoomServer()
        val session = SignedInSession.start(server) as DaggerXmppComponent
        val app = CoreApplication.instance
        app.appComponent.compositeHandlerProvider.get().addHandlers(ConversationMessageHandler(server, session.conversationServiceProvider.get()))
        app.appComponent.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(app, XMPPService::class.java), service.onBind(Intent()))
        val helper = app.appComponent.databaseHelperProvider.get()
        val room = Conversation("rounds@conference.example.org", "Wound care rounds", Conversation.ConversationType.MUC)
        helper.create(room)
        val ann = Contact("ann@example.org", "Ann Lee", "Nurse")
        helper.create(ann)
        for ((jid, name) in listOf("kim@example.org" to "Kim", "tom@example.org" to "Tom Berg")) {
            val contact = Contact(jid, name, "Nurse")
            helper.create(contact)
            helper.create(ContactConversation(contact, room, MembershipState.JOINED))
        }

        val activity = screens.open(ChatActivity::class.java, ChatActivity.createIntent(app, room.idAsString, true)).setup().get()
        lateinit var list: RecyclerView
        waitFor("the info list shows the participants and the add-participant row") {
            list = activity.findViewById(R.id.chat_info_list) ?: return@waitFor false
            val shown = (list.adapter as HeaderListAdapter).items
            shown.any { it is ChatInfoAddParticipantViewModel } && shown.any { it is DirectoryItemViewModel }
        }
        var items = (list.adapter as HeaderListAdapter).items
        assertTrue(items.any { it is SubheaderViewModel && it.id == SubheaderId.CHAT_INFO_ACTIONS })
        assertEquals(listOf("Kim", "Tom Berg"),
            items.filterIsInstance<DirectoryItemViewModel>().map { it.subhead }.sorted())

        layOut(list)
        val ada = Contact("ada@example.org", "Ada Park", "Nurse")
        helper.create(ada)
        for (joined in listOf(ada, ann)) helper.create(ContactConversation(joined, room, MembershipState.JOINED))
        waitFor("the list binds its rows again with the new participants, the user among them") {
            layOut(list)
            (list.adapter as HeaderListAdapter).items.filterIsInstance<DirectoryItemViewModel>().size == 4
        }
        layOut(list)
        // A tap on the user's own row opens its actions (cancel, leave).
        val own = { (list.adapter as HeaderListAdapter).items.filterIsInstance<DirectoryItemViewModel>().single { it.id == "ann@example.org" } }
        list.getChildAt((list.adapter as HeaderListAdapter).items.indexOf(own())).performClick()
        waitFor("her row opens its actions") { own().isSelected }
        assertEquals(listOf(ACTION_CANCEL, ACTION_LEAVE), own().actions.map { it.name })
        layOut(list)
        items = (list.adapter as HeaderListAdapter).items
        val add = list.getChildAt(items.indexOfFirst { it is ChatInfoAddParticipantViewModel }).findViewById<TextView>(R.id.title)
        assertEquals("Add participant", add.text.toString())
        add.performClick()
        waitFor("the directory opens") {
            activity.supportFragmentManager.fragments.any { it is DirectoryDialogFragment }
        }
        ShadowLooper.idleMainLooper()

        // The search finds her once, and still once after her contact is stored: that sends the whole result list again.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DirectoryDialogFragment>().single()
        val staff = dialog.pagerAdapter!!.getItem(dialog.requireView().findViewById<ViewPager>(R.id.directory_dialog_view_pager).currentItem) as DirectoryFragment
        staff.requireView().findViewById<EditText>(R.id.directory_search_text).setText("nadia")
        val nadias = { staff.adapter!!.items.count { it is DirectoryModel.StaffViewModel && it.fullName == "Nadia Roy" } }
        waitFor("Nadia found") { nadias() > 0 }
        var lists = 0
        staff.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { lists++ } })
        helper.create(Contact("nadia@example.org", "Nadia Roy", "Nurse"))
        waitFor("the result list sent again") { lists > 0 }
        assertEquals(1, nadias())
        tapFoundStaff(activity, "nadia", "Nadia Roy")
        waitFor("the invitation sent to the room") {
            server.sent.any { (it.getExtension("x", "http://jabber.org/protocol/muc#user") as? MUCUser)?.invite?.to == "nadia@example.org" }
        }
        // She joins: the list shows her among the participants.
        server.receive("<presence from='rounds@conference.example.org/Nadia Roy'><x xmlns='http://jabber.org/protocol/muc#user'>" +
            "<item jid='nadia@example.org/phone' affiliation='member' role='participant'/></x></presence>")
        waitFor("the list shows Nadia") {
            (list.adapter as HeaderListAdapter).items.any { it is DirectoryItemViewModel && it.id == "nadia@example.org" }
        }
    }

    /** The directory server, whose room answers a join with the occupant's presence; keeps what is sent. */
    private class RoomServer : DirectoryServer("nadia", "nadia@example.org" to "Nadia Roy") {
        val sent = CopyOnWriteArrayList<Packet>()

        override fun sendPacket(packet: Packet) {
            sent.add(packet)
            if (packet is Presence && packet.to.contains("/")) {
                collect(Presence(Presence.Type.available).apply { from = packet.to })
            }
        }
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
    }
}
