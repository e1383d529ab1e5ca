package app.di.core.providers

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connection.FakeServer
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.parserAt
import app.connection.waitFor
import app.groups.net.GroupsResponseParser
import app.groups.net.MyGroupsRequestIQ
import com.syvario.uc.R
import com.syvario.uc.groups.ui.MyGroupsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The my-groups screen asks the server for the user's groups and lists each as a directory row. */
@RunWith(RobolectricTestRunner::class)
class MyGroupsScreenTest {
    @get:Rule
    val session = SignedInApp()

    @Test
    fun theUsersGroupsShowAsDirectoryRows() {
        // The server has the user in one group.
        SignedInSession.signIn()
        session.connect(FakeServer { packet ->
            if (packet !is MyGroupsRequestIQ) null
            else GroupsResponseParser().parseIQ(parserAt("<query xmlns=\"syvario:iq:manage-my-groups\">" +
                    "<group jid=\"ward3@groups.example.com\" name=\"Ward 3\"/></query>")).apply { packetID = packet.packetID }
        })
        val activity = session.open(MyGroupsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_list)
        // The groups are asked for off the main thread and shown on it.
        waitFor("the group rows") { (list.adapter?.itemCount ?: 0) >= 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals("Ward 3", list.getChildAt(0).findViewById<TextView>(R.id.contact_name).text.toString())
    }
}
