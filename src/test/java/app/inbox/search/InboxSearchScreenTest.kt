package app.inbox.search

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.chat.info.MaterialColor
import app.inbox.action.ActionListAdapter
import app.inbox.action.Call
import app.inbox.action.InboxConversationActionViewModel
import app.inbox.action.OpenConversationForVoiceMail
import com.syvario.uc.R
import app.chat.info.DialogFactory
import app.conversation.search.SearchCategory
import app.connection.ConfigModule
import app.connection.ConnectionState2
import app.connection.DaggerXmppComponent
import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.discovery.ProvisionHolder
import app.inbox.ConversationIconClickAction
import app.search.v2.factory.SearchArchiveAction
import app.search.v2.factory.SearchArchiveActionHandler
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.inbox.search.ui.InboxSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * A tapped archive overview row opens the inbox search screen for its category, and the screen
 * builds its graph: the presenter, the row actions' handler over the session's selection, and the
 * conversation action rows.
 */
@RunWith(RobolectricTestRunner::class)
class InboxSearchScreenTest {

    private val app = CoreApplication.instance.appComponent
    private val helper = app.databaseHelperProvider.get()

    @Before
    fun open() {
        // The platform starts Picasso's provider (declared in the manifest) before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        helper.open()
    }

    /** The screen goes away with the test, so none of its layout passes run into the next test. */
    private var screen: org.robolectric.android.controller.ActivityController<InboxSearchActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        helper.close()
    }

    private lateinit var graph: DaggerXmppComponent

    /** Opens the search screen as an archive overview row does, checking the intent on the way. */
    private fun openFromArchiveRow(): InboxSearchFragment {
        graph = app.createComponent(ChatModule(), DeliveryModule(), ProvisionHolder(null, null), ConfigModule(t0(u("example.com")))) as DaggerXmppComponent
        app.xmppConnectionComponentServiceProvider.get().apply {
            connectionComponent = graph
            setStatus(ConnectionState2.ACTIVE)
        }
        // The archive overview hands its screen's activity to the handler.
        val overview = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

        SearchArchiveActionHandler(overview).handle(SearchArchiveAction(SearchCategory.RECENT_READ, "Read"))
        val intent: Intent = shadowOf(overview).nextStartedActivity
        assertEquals(InboxSearchActivity::class.java.name, intent.component?.className)
        assertEquals(SearchCategory.RECENT_READ.string, intent.getStringExtra("category"))

        screen = Robolectric.buildActivity(InboxSearchActivity::class.java, intent).setup()
        val activity = screen!!.get()
        return activity.supportFragmentManager.findFragmentByTag("InboxSearchFragment") as InboxSearchFragment
    }

    @Test
    fun anArchiveRowOpensTheSearchScreenForItsCategory() {
        val fragment = openFromArchiveRow()
        assertNotNull(fragment.presenter)

        val rows = fragment.adapter!!.factories[0] as DialogFactory
        rows.provider.get().handle(ConversationIconClickAction("room@conference.example.com"))
        assertTrue(graph.selectedItemListProvider.get().contains("room@conference.example.com"))
    }

    @Test
    fun aConversationsActionRowsShowTheirTitleAndDimWhenDisabled() {
        val fragment = openFromArchiveRow()
        val rows = fragment.adapter!!.factories[0] as DialogFactory
        val actions = ActionListAdapter(rows.measureProvider.get().inboxConversationActionViewHolderFactory)
        actions.items = listOf(
            InboxConversationActionViewModel("Call", MaterialColor.GREEN_500, MaterialColor.WHITE_1000, Call("bob@example.com", "c1"), false, null),
            InboxConversationActionViewModel(null, null, MaterialColor.WHITE_1000, OpenConversationForVoiceMail("vm1", "c1"), true, null))
        val parent = FrameLayout(fragment.requireContext())

        val call = actions.onCreateViewHolder(parent, actions.getItemViewType(0))
        actions.onBindViewHolder(call, 0)
        assertEquals("Call", call.itemView.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(0.5f, call.itemView.findViewById<ImageView>(R.id.image).alpha, 0f)

        val voicemail = actions.onCreateViewHolder(parent, actions.getItemViewType(1))
        actions.onBindViewHolder(voicemail, 1)
        assertEquals(View.GONE, voicemail.itemView.findViewById<TextView>(R.id.title).visibility)
        assertTrue(voicemail.itemView.findViewById<View>(R.id.background).isClickable)
    }
}
