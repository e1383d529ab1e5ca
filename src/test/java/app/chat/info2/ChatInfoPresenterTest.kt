package app.chat.info2

import app.alerts.Conversation
import app.chat.info.ChatInfoAddParticipantViewModel
import app.chat.info.FragmentModule
import app.chat.info.SubheaderViewModel
import app.connection.Screens
import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.directory.subheader.SubheaderId
import app.discovery.ProvisionHolder
import app.connection.ConfigModule
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * The chat info screen's graph builds the list adapter and the presenter it injects into the
 * fragment, and the presenter puts the add-participant row of a plain group conversation under the actions
 * subheader.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInfoPresenterTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun injectsThePresenterWhoseActionsSectionHoldsTheAddParticipantRow() {
        val session = CoreApplication.instance.appComponent.createComponent(ChatModule(), DeliveryModule(),
            ProvisionHolder(null, null), ConfigModule(t0(u("example.org"))))
        // The navigator runs on the activity of the fragment the graph was made for.
        val host = Fragment()
        screens.open(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val fragment = ItemModel()
        val graph = session.createAuthenticator(FragmentModule(host),
            ChatInfoFragmentHolder(fragment, ChatInfoFragmentArguments("room@conference.example.org"))) as ChatInfoComponentImpl
        assertTrue(graph.adapterProvider.get() != null)
        val presenter = graph.presenterProvider.get()

        val rows = presenter.createRows(false, "room@conference.example.org", false, false, Conversation.Role.PARTICIPANT,
            Conversation.Affiliation.MEMBER, null, false, true, false, false, false, false, false, false, true, false)
            .filter { it !is Request.Loading }
            .blockingFirst()

        val items = (rows as Request.Success).data
        assertEquals(SubheaderId.CHAT_INFO_ACTIONS, (items[0] as SubheaderViewModel).id)
        val addParticipant = items[1] as ChatInfoAddParticipantViewModel
        assertTrue(addParticipant.isEnabled)
        assertEquals(2, items.size)
    }
}
