package app.search.v2.factory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connection.FakeServer
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.waitFor
import app.connection.parserAt
import app.conversation.search.SearchResponseParser
import com.syvario.uc.R
import com.syvario.uc.inbox.overview.ui.ArchiveOverviewActivity
import com.syvario.uc.inbox.search.ui.InboxSearchActivity
import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The archive screen shows the server's conversation categories with their counts; a tapped category is searched. */
@RunWith(RobolectricTestRunner::class)
class ArchiveOverviewScreenTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun theArchiveListsTheCategoriesAndOpensTheTappedOne() {
        // The server's conversation search answers the overview with one recent category.
        val server = FakeServer { packet ->
            if (!packet.toXML().contains("syvario:iq:conv-search:1.0")) null
            else SearchResponseParser().parseIQ(parserAt("<query xmlns=\"syvario:iq:conv-search:1.0\" page=\"1\">" +
                    "<recent threshold-hours=\"12\"><cat val=\"unacc-unread\" count=\"3\"/></recent></query>")).apply {
                packetID = packet.packetID
                type = IQ.Type.RESULT
            }
        }
        SignedInSession.signIn()
        session.connect(server)
        val activity = session.open(ArchiveOverviewActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.archive_overview_recycler_view)
        waitFor("the category rows") { (list.adapter?.itemCount ?: 0) >= 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<View>(R.id.archive_overview_item) != null }
        assertEquals("3", row.findViewById<TextView>(R.id.archive_overview_count).text.toString())
        row.findViewById<View>(R.id.archive_overview_item).performClick()

        assertEquals(1, server.requests.count { it.toXML().contains("<query xmlns=\"syvario:iq:conv-search:1.0\" type=\"overview\"/>") })
        assertEquals(InboxSearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
