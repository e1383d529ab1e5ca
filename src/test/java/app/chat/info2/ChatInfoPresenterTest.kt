package app.chat.info2

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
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
import app.connection.DirectoryServer
import app.connection.Screens
import app.connection.SignedInSession
import app.connection.tapFoundStaff
import app.connection.waitFor
import app.conversation.InviteToChatMessage
import app.directory.subheader.SubheaderId
import app.directory3.DirectoryDialogFragment
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.chat.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A group chat opened on its info tab lists its participants and its actions (the add-participant row), and keeps
 * listing them when a database change binds its rows again; tapping add opens the directory on its staff list, where
 * a search finds whom to add and a tap on her row asks the messaging service to invite her.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInfoPresenterTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun infoTabListsTheParticipantsAndAddFindsAndAddsStaff() {
        SignedInSession.start(DirectoryServer("nadia", "nadia@example.org" to "Nadia Roy"))
        val app = CoreApplication.instance
        val helper = app.appComponent.databaseHelperProvider.get()
        val room = Conversation("rounds@conference.example.org", "Wound care rounds", Conversation.ConversationType.MUC)
        helper.create(room)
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
        val joined = Contact("ada@example.org", "Ada Park", "Nurse")
        helper.create(joined)
        helper.create(ContactConversation(joined, room, MembershipState.JOINED))
        waitFor("the list binds its rows again with the new participant") {
            layOut(list)
            (list.adapter as HeaderListAdapter).items.filterIsInstance<DirectoryItemViewModel>().size == 3
        }
        layOut(list)
        items = (list.adapter as HeaderListAdapter).items
        val add = list.getChildAt(items.indexOfFirst { it is ChatInfoAddParticipantViewModel }).findViewById<TextView>(R.id.title)
        assertEquals("Add participant", add.text.toString())
        add.performClick()
        waitFor("the directory opens") {
            activity.supportFragmentManager.fragments.any { it is DirectoryDialogFragment }
        }
        ShadowLooper.idleMainLooper()

        val received = ArrayList<Message>()
        app.appComponent.xmppServiceConnectionProvider.get().serviceMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                received.add(Message.obtain(msg))
            }
        })
        tapFoundStaff(activity, "nadia", "Nadia Roy")
        waitFor("the invitation sent") { received.isNotEmpty() }
        val invite = InviteToChatMessage(received[0])
        assertEquals(room.idAsString to listOf("nadia@example.org"), invite.conversationId to invite.userJids.toList())
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
    }
}
