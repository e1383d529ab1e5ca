package app.inbox.search

import android.content.Intent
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
 * builds its graph: the presenter, and the row actions' handler over the session's selection.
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

    @After
    fun close() = helper.close()

    @Test
    fun anArchiveRowOpensTheSearchScreenForItsCategory() {
        val graph = app.createComponent(ChatModule(), DeliveryModule(), ProvisionHolder(null, null), ConfigModule(t0(u("example.com")))) as DaggerXmppComponent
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

        val activity = Robolectric.buildActivity(InboxSearchActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("InboxSearchFragment") as InboxSearchFragment
        assertNotNull(fragment.presenter)

        val rows = fragment.adapter!!.factories[0] as DialogFactory
        rows.provider.get().handle(ConversationIconClickAction("room@conference.example.com"))
        assertTrue(graph.selectedItemListProvider.get().contains("room@conference.example.com"))
    }
}
