/*
 * Opens the inbox search screen through SearchArchiveActionHandler, as an archive overview row
 * does, under a signed-in session. openFromArchiveRow connects the session graph and checks the
 * intent the handler starts. It then opens InboxSearchActivity with that intent and returns the
 * fragment found by tag. The tests reach the row action handler and the action view holder factory
 * through the fragment adapter's first factory. Selection state is shared with the graph through
 * selectedItemListProvider. The last test recreates the activity and reads the restored query.
 */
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
import app.connection.DaggerXmppComponent
import app.connection.SignedInApp
import app.connection.waitFor
import app.inbox.ConversationIconClickAction
import app.search.v2.factory.SearchArchiveAction
import app.search.v2.factory.SearchArchiveActionHandler
import com.syvario.uc.inbox.search.ui.InboxSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * A tapped archive overview row opens the inbox search screen for its category, and the screen
 * builds its graph: the presenter, the row actions' handler over the session's selection, and the
 * conversation action rows.
 */
@RunWith(RobolectricTestRunner::class)
class InboxSearchScreenTest {

    @get:Rule
    val session = SignedInApp()

    /**
     * Set in openFromArchiveRow, so each test calls that helper before it uses graph or screen.
     */
    private lateinit var graph: DaggerXmppComponent
    /**
     * The controller is kept so that a test can recreate the activity later.
     */
    private lateinit var screen: ActivityController<InboxSearchActivity>

    /** Opens the search screen as an archive overview row does, checking the intent on the way. */
    private fun openFromArchiveRow(): InboxSearchFragment {
        graph = session.connect()
        // The archive overview hands its screen's activity to the handler.
        val overview = session.open(android.app.Activity::class.java).setup().get()

        // The handler starts the search screen with the category's string in the "category" extra.
        SearchArchiveActionHandler(overview).handle(SearchArchiveAction(SearchCategory.RECENT_READ, "Read"))
        val intent: Intent = shadowOf(overview).nextStartedActivity
        assertEquals(InboxSearchActivity::class.java.name, intent.component?.className)
        assertEquals(SearchCategory.RECENT_READ.string, intent.getStringExtra("category"))

        // The same intent the handler built is what opens the real screen.
        screen = session.open(InboxSearchActivity::class.java, intent).setup()
        val activity = screen.get()
        return activity.supportFragmentManager.findFragmentByTag("InboxSearchFragment") as InboxSearchFragment
    }

    @Test
    fun anArchiveRowOpensTheSearchScreenForItsCategory() {
        val fragment = openFromArchiveRow()
        assertNotNull(fragment.presenter)

        // The adapter's first factory is a DialogFactory, and its provider yields the handler for
        // row actions.
        val rows = fragment.adapter!!.factories[0] as DialogFactory
        // An icon click with a room jid adds that jid to the session's selected-item list.
        rows.provider.get().handle(ConversationIconClickAction("room@conference.example.com"))
        assertTrue(graph.selectedItemListProvider.get().contains("room@conference.example.com"))
    }

    @Test
    fun aConversationsActionRowsShowTheirTitleAndDimWhenDisabled() {
        val fragment = openFromArchiveRow()
        val rows = fragment.adapter!!.factories[0] as DialogFactory
        // A separate ActionListAdapter is built from the factory that the fragment's graph
        // provides, so its view holders can be bound directly.
        val actions = ActionListAdapter(rows.measureProvider.get().inboxConversationActionViewHolderFactory)
        actions.items = listOf(
            InboxConversationActionViewModel("Call", MaterialColor.GREEN_500, MaterialColor.WHITE_1000, Call("bob@example.com", "c1"), false, null),
            InboxConversationActionViewModel(null, null, MaterialColor.WHITE_1000, OpenConversationForVoiceMail("vm1", "c1"), true, null))
        val parent = FrameLayout(fragment.requireContext())

        val call = actions.onCreateViewHolder(parent, actions.getItemViewType(0))
        actions.onBindViewHolder(call, 0)
        assertEquals("Call", call.itemView.findViewById<TextView>(R.id.title).text.toString())
        // The call action is disabled, so its image is drawn at half alpha.
        assertEquals(0.5f, call.itemView.findViewById<ImageView>(R.id.image).alpha, 0f)

        val voicemail = actions.onCreateViewHolder(parent, actions.getItemViewType(1))
        actions.onBindViewHolder(voicemail, 1)
        // A null title hides the title view instead of showing empty text.
        assertEquals(View.GONE, voicemail.itemView.findViewById<TextView>(R.id.title).visibility)
        assertTrue(voicemail.itemView.findViewById<View>(R.id.background).isClickable)

        // A row that showed an enabled call, reused for a disabled one: a tap on it places no call.
        val selected = graph.selectedItemListProvider.get()
        // c2 is selected beforehand so the final assert can tell whether the tap changed the
        // selection.
        selected.addConversation("c2")
        actions.items = listOf(
            InboxConversationActionViewModel("Call", MaterialColor.GREEN_500, MaterialColor.WHITE_1000, Call("carol@example.com", "c2"), true, null),
            InboxConversationActionViewModel("Call", MaterialColor.GREEN_500, MaterialColor.WHITE_1000, Call("dan@example.com", "c3"), false, null))
        // Binding the same holder first to the enabled c2 call and then to the disabled c3 call
        // mimics a recycled row.
        actions.onBindViewHolder(call, 0)
        actions.onBindViewHolder(call, 1)
        call.itemView.findViewById<View>(R.id.background).performClick()
        // After the tap, c2 is still in the selection.
        assertTrue(selected.contains("c2"))
    }

    @Test
    fun aSearchTermStaysInTheSearchBoxWhenTheScreenTurns() {
        // Passing false sets the text without submitting the query.
        openFromArchiveRow().searchView!!.setQuery("Ann", false)
        // The term is polled until the activity holds it, before the activity is recreated.
        waitFor("the term is kept for a turn") { screen.get().searchTerm == "Ann" }
        screen.recreate()
        // Idling the main looper lets the work queued by the recreation run.
        ShadowLooper.idleMainLooper()
        // Recreation makes a new fragment, so it is looked up again by its tag.
        val fragment = screen.get().supportFragmentManager.findFragmentByTag("InboxSearchFragment") as InboxSearchFragment
        assertEquals("Ann", fragment.searchView!!.query.toString())
    }
}
