package app.event.templates

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.info.EventTemplateItemViewModel
import app.chat.info.HeaderListAdapter
import app.chat.info.ParticipantRole
import app.compose.args.GroupArguments
import app.compose.args.SelectGroupArguments
import app.connection.SignedInApp
import app.directory.roster.model.ChatThreadSource
import app.directory.ui.DirectoryActionFactory
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryFragmentFactory
import app.directory3.DirectoryTabType
import com.syvario.uc.R
import com.syvario.uc.inbox.search.ui.InboxSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A template sent to several groups opens the directory dialog's group tab: its page is the event
 * template list in group mode, which lists the template's groups as template rows and hides the template search.
 */
@RunWith(RobolectricTestRunner::class)
class EventTemplateGroupsScreenTest {

    @get:Rule
    val session = SignedInApp()

    @Test
    fun theGroupTabListsTheTemplatesGroups() {
        val app = session.app
        session.connect()
        val groups = SelectGroupArguments("Code blue", ParticipantRole.STAFF, null, listOf(
                GroupArguments("Cardiology", "To: Cardiology", null), GroupArguments("Neurology", "To: Neurology", null)))
        val page = DirectoryFragmentFactory(DirectoryDialogArguments(purpose = DirectoryAction.DELIVER_TEMPLATE,
                templateGroupsVisible = true, templateDeliveryArguments = groups),
                ChatThreadSource(DirectoryActionFactory(app.networkMonitor.get()))).create(DirectoryTabType.TEMPLATE_GROUP)

        // The page joins the dialog's host before it resumes, as the dialog's pager adds it.
        val host = session.open(InboxSearchActivity::class.java,
                InboxSearchActivity.createIntent(app.contextProvider.get(), null, null, false)).create()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page, "templates").commitNow()
        host.start().resume()

        // The rows come once the connection state arrives from the io thread, then on the main thread.
        val view = page.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.event_templates_search_layout).visibility)
        val adapter = view.findViewById<RecyclerView>(R.id.event_templates_recycler_view).adapter as HeaderListAdapter
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (adapter.items.isEmpty() && System.currentTimeMillis() < deadline)
        val rows = adapter.items
        assertEquals(listOf("Cardiology", "Neurology"), rows.map { (it as EventTemplateItemViewModel).subject })
        // Each group is a template row showing its subject.
        val list = view.findViewById<RecyclerView>(R.id.event_templates_recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("Neurology", list.getChildAt(1).findViewById<android.widget.TextView>(R.id.title).text.toString())
    }
}
