/*
 * Two Robolectric tests of the event template screen, run on a signed-in app. The first goes from
 * MainActivity's template button to the TemplatedEventRequest recorded by a FakeServer that
 * answers each stanza by its type. The second builds the group-tab page directly with
 * DirectoryFragmentFactory and hosts it in an InboxSearchActivity. The pages and rows helpers find
 * nested fragments and laid-out list rows. waitFor polls each asynchronous step before the next
 * one runs, so the order of the waits matters.
 */
package app.event.templates

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.info.EventTemplateItemViewModel
import app.chat.info.HeaderListAdapter
import app.chat.info.ParticipantRole
import app.compose.args.GroupArguments
import app.compose.args.SelectGroupArguments
import app.connection.ConnectionState2
import app.connection.FakeServer
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.waitFor
import app.connection.openDirectoryDialog
import app.directory.roster.model.ChatThreadSource
import app.directory.ui.DirectoryActionFactory
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryFragmentFactory
import app.directory3.DirectoryDialogFragment
import app.directory3.DirectoryTabType
import app.event.model.Category
import app.event.model.DeliveryType
import app.event.model.EditableString
import app.event.model.EventTemplate
import app.event.model.Label
import app.event.model.Priority
import app.event.xmpp.EventTemplateRequest
import app.event.xmpp.EventTemplateResponse
import app.event.xmpp.TemplatedEventRequest
import app.events.templates.confirm.ConfirmationDialogFragment
import androidx.fragment.app.Fragment
import com.syvario.uc.R
import com.syvario.uc.inbox.search.ui.InboxSearchActivity
import com.syvario.uc.ui.MainActivity
import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An event from a template: the inbox ribbon's template button opens the directory dialog on the template list; a
 * template that asks for confirmation is sent with the label typed in its confirmation dialog (not while the label is
 * empty), and the directory dialog closes. A template sent to several groups opens the dialog's group tab: its page is the event template list in group
 * mode, which lists the template's groups as template rows and hides the template search.
 */
@RunWith(RobolectricTestRunner::class)
class EventTemplateScreenTest {

    @get:Rule
    val session = SignedInApp()

    /**
     * Walks the child fragment managers recursively, depth first, so a page nested inside the
     * dialog's pager is found however deep it sits.
     */
    private fun pages(fragment: Fragment): List<Fragment> =
            fragment.childFragmentManager.fragments.flatMap { listOf(it) + pages(it) }

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so it is laid out
     * at exactly 1080 by 1920 first; only the rows that fit are returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aTemplateFromTheRibbonIsSentWithItsTypedLabel() {
        // The template asks for confirmation and has one label, Room, which the user must fill in.
        val rapid = EventTemplate(Category.STAFF_EVENT, Priority.HIGH, "rapid-response", DeliveryType.GROUP,
                EditableString(false, "Rapid response needed"), EditableString(false, "Rapid response team to the room"),
                "Send a rapid response?", "Rapid response team", null, null, listOf(Label("Room")), null)
        // The fake server answers a template request with a result that holds the rapid template
        // and reuses the request's packet id. It acknowledges a templated event with a plain
        // result and returns null for anything else.
        val server = FakeServer { packet ->
            when (packet) {
                is EventTemplateRequest -> EventTemplateResponse(listOf(rapid)).apply { type = IQ.Type.RESULT; packetID = packet.packetID }
                is TemplatedEventRequest -> IQ.createResultIQ(packet)
                else -> null
            }
        }
        SignedInSession.signIn()
        session.connect(server, ConnectionState2.CONNECTED)
        // The template button setting is switched on before MainActivity is created.
        session.app.settingsStoreProvider.get().putBoolean("enableTemplateButton", true)
        val activity = session.open(MainActivity::class.java).setup().get()
        val dialog = openDirectoryDialog(activity, R.id.start_template_fab)
        // The template page is added asynchronously; waiting for its view keeps requireView below
        // from failing.
        waitFor("the template list") { pages(dialog).any { it is BririNixFragment && it.view != null } }
        val list = pages(dialog).filterIsInstance<BririNixFragment>().single().requireView()
                .findViewById<RecyclerView>(R.id.event_templates_recycler_view)
        waitFor("the template rows") { ((list.adapter as HeaderListAdapter).items).any { it is EventTemplateItemViewModel } }
        // The row is found by its shown title, the template's first editable string.
        rows(list).first { it.findViewById<android.widget.TextView>(R.id.title)?.text == "Rapid response needed" }.performClick()
        waitFor("the confirmation") { activity.supportFragmentManager.findFragmentByTag("ConfirmationDialog")?.view != null }

        // The confirmation dialog is looked up on the activity's fragment manager, not the
        // directory dialog's.
        val confirmation = (activity.supportFragmentManager.findFragmentByTag("ConfirmationDialog") as ConfirmationDialogFragment).requireView()
        // Each label gets an EditText in labels_container, with the label's key as its hint.
        val label = confirmation.findViewById<LinearLayout>(R.id.labels_container).getChildAt(0) as EditText
        assertEquals("Room", label.hint)
        // An empty label is refused: send stays off, and the keyboard's send does nothing.
        label.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertFalse(confirmation.findViewById<View>(R.id.send).isEnabled)
        label.setText("Bed 12")
        // Send becomes enabled only after the text change is handled, so the test waits rather
        // than asserting at once.
        waitFor("send enabled") { confirmation.findViewById<View>(R.id.send).isEnabled }
        confirmation.findViewById<View>(R.id.send).performClick()
        waitFor("the event sent") { server.requests.any { it is TemplatedEventRequest } }

        // single() also checks that the event was sent exactly once.
        val event = server.requests.filterIsInstance<TemplatedEventRequest>().single().toXML()
        assertTrue(event, event.contains("<name>rapid-response</name>"))
        // The typed text is sent as the value under the Room key.
        assertTrue(event, event.contains("<label><key>Room</key><value>Bed 12</value></label>"))
        // The directory dialog closes after the send, so this too is waited for.
        waitFor("the directory closes") { activity.supportFragmentManager.fragments.none { it is DirectoryDialogFragment } }
    }

    @Test
    fun theGroupTabListsTheTemplatesGroups() {
        val app = session.app
        session.connect()
        // Two groups, so the page in group mode should list two rows.
        val groups = SelectGroupArguments("Code blue", ParticipantRole.STAFF, null, listOf(
                GroupArguments("Cardiology", "To: Cardiology", null), GroupArguments("Neurology", "To: Neurology", null)))
        // The page is created for the TEMPLATE_GROUP tab, with the template delivery purpose and
        // the groups as arguments.
        val page = DirectoryFragmentFactory(DirectoryDialogArguments(purpose = DirectoryAction.DELIVER_TEMPLATE,
                templateGroupsVisible = true, templateDeliveryArguments = groups),
                ChatThreadSource(DirectoryActionFactory(app.directoryStringsProvider.get()))).create(DirectoryTabType.TEMPLATE_GROUP)

        // The page joins the dialog's host before it resumes, as the dialog's pager adds it.
        val host = session.open(InboxSearchActivity::class.java,
                InboxSearchActivity.createIntent(app.contextProvider.get(), null, null, false)).create()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page, "templates").commitNow()
        host.start().resume()

        // The rows come once the connection state arrives from the io thread, then on the main thread.
        val view = page.requireView()
        // In group mode the template search layout is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.event_templates_search_layout).visibility)
        val adapter = view.findViewById<RecyclerView>(R.id.event_templates_recycler_view).adapter as HeaderListAdapter
        waitFor("the group rows") { adapter.items.isNotEmpty() }
        val rows = adapter.items
        // The rows keep the argument order, and each row's subject is its group's name.
        assertEquals(listOf("Cardiology", "Neurology"), rows.map { (it as EventTemplateItemViewModel).subject })
        // Each group is a template row showing its subject.
        val list = view.findViewById<RecyclerView>(R.id.event_templates_recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Once the list is laid out, child 1 is the second row, Neurology.
        assertEquals("Neurology", list.getChildAt(1).findViewById<android.widget.TextView>(R.id.title).text.toString())
    }
}
