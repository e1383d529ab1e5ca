/*
 * Runs the whole flow against a FakeServer. The fake answers each request type with canned XML,
 * parsed by the app's own parsers, and records both requests and sent packets. The messaging
 * service is built and the user signed in. The session is connected to the fake and the service
 * binder handed to the app. Then the patient request and chat handlers are registered on the fake
 * server. After that the UI is driven: My patients row, workspace tabs, INFO details, the
 * start-chat dialog, three ticked care-team members and Start. The test finally checks that
 * invites, the room presence and the link request went to the server.
 */
package app.patient.workspace

import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.alerts.Contact
import app.conversation.ConversationMessageHandler
import app.conversation.update.LinkPatientConfig
import app.conversation.update.PatientConversationDependencies
import app.conversation.update.PatientLinkXmppService
import app.patient.link.iq.LinkMucPatientRequest
import app.patient.link.iq.factory.LinkMucPatientRequestFactory
import java.util.concurrent.CopyOnWriteArrayList
import org.jivesoftware.smack.PacketCollector
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smackx.packet.MUCUser
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.connection.ConnectionState2
import app.connection.FakeServer
import app.connection.SignedInApp
import app.connection.SignedInSession
import app.connection.parserAt
import app.connection.waitFor
import app.connection.openDirectoryDialog
import app.conversation.model.PatientDetailsService
import app.conversation.model.PatientRequestHandler
import app.directory.ui.DirectoryFragment
import app.directory3.DirectoryTabType
import android.widget.FrameLayout
import com.syvario.uc.ui.DirectoryModel
import org.robolectric.shadows.ShadowLooper
import app.patient.details.PatientDetailsIqParser
import app.patient.details.iq.PatientDetailsRequestIq
import app.patient.details.iq.factory.PatientDetailsIqFactory
import app.roster.search.iq.RosterSearchRequestIq
import app.roster.search4.RosterItemParser
import app.roster.search4.SearchResultParser
import app.roster.search5.RosterSearchParser
import app.search.extension.ExtensionSearchIq
import app.search.extension.PatientSearchQuery
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.myPatients.MyPatientsActivity
import com.syvario.uc.service.XMPPService
import com.syvario.uc.ui.chat.info.patient.PatientWorkspaceActivity
import com.syvario.uc.ui.view.ViewPager
import com.syvario.uc.ui.widget.RibbonTabLayout
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Packet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My patients lists the server's assigned patients; a tap on a patient's row opens the patient workspace, whose tabs
 * are INFO (the patient details the server returned) and the care team (selected), which lists the care team the
 * server gives for the patient; a chat started with that care team makes a room on the server, linked to the patient.
 */
@RunWith(RobolectricTestRunner::class)
class PatientWorkspaceScreenTest {
    @get:Rule
    val session = SignedInApp()

    /**
     * Collects every TextView's text under a view, depth first in child order; views that are
     * neither contribute nothing. Rows and screens are found by this visible text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Parses canned XML with the given parser and copies the request's packet id onto the reply,
     * so the reply carries the same id as the request it answers.
     */
    private fun reply(xml: String, parse: (org.xmlpull.v1.XmlPullParser) -> IQ, request: Packet) =
        parse(parserAt(xml)).apply { packetID = request.packetID }

    @Test
    fun aPatientRowOpensItsWorkspaceWithItsDetailsAndCareTeam() {
        // The server also keeps what is sent, and a room answers the app's presence to it (which makes it) with the
        // occupant's presence.
        val server = object : FakeServer({ request ->
            when (request) {
                is RosterSearchRequestIq -> reply("<query xmlns='syvario:iq:assignable-search'><item jid='p40917@patients.example.com' " +
                    "name='Okonkwo, Adaeze' type='patient'><uid>40917</uid><mrn>MRN-40917</mrn><location>7B-12</location></item></query>",
                    RosterSearchParser()::parseIQ, request)
                is ExtensionSearchIq -> reply("<query xmlns='extension:iq:search'><item jid='p40917@patients.example.com' " +
                    "name='Okonkwo, Adaeze' type='patient'/></query>", SearchResultParser(RosterItemParser())::parseIQ, request)
                is PatientSearchQuery -> if (request.term != "p40917@patients.example.com::Patient::40917") null
                    else reply("<query xmlns='extension:iq:search'><item jid='u-varga@example.com' name='Dr. Varga' type='user'>" +
                        "<title>Attending</title></item><item jid='u-lind@example.com' name='Nurse Lind' type='user'/>" +
                        "<item jid='u-amadi@example.com' name='Dr. Amadi' type='user'/></query>", SearchResultParser(RosterItemParser())::parseIQ, request)
                is PatientDetailsRequestIq -> reply("<query xmlns='extension:iq:patient-details'><items jid='${request.jid}'>" +
                    "<item label='Allergies'>Penicillin</item><item label='Attending'>Dr. Varga</item></items></query>",
                    PatientDetailsIqParser()::parseIQ, request)
                else -> null
            }
        }) {
            // Every outgoing packet is kept in order. A copy-on-write list lets the test read it
            // while sends go on.
            val sent = CopyOnWriteArrayList<Packet>()
            // Reporting connected lets the app send without waiting for a connection.
            override fun isConnected() = true
            override fun sendPacket(packet: Packet) {
                sent.add(packet)
                // Only a presence addressed to a jid with a resource, such as room@conf/nick, gets
                // an answer; everything else is only recorded. The null-safe check also covers a
                // presence with no recipient.
                if (packet !is Presence || packet.to?.contains("/") != true) return
                // processPacket is not public, so it is reached by reflection and made accessible.
                val deliver = PacketCollector::class.java.getDeclaredMethod("processPacket", Packet::class.java).apply { isAccessible = true }
                // Each registered collector receives an available presence from the very address
                // the app sent to. For example, sending to room@conf/Ann Lee brings back a
                // presence from room@conf/Ann Lee, which a collector waiting on the join can
                // accept.
                packetCollectors.forEach { deliver.invoke(it, Presence(Presence.Type.available).apply { from = packet.to }) }
            }
        }
        // This contact's name is the nickname that the room-join presence ends with, which the end
        // of the test relies on.
        session.helper.create(Contact("ann@example.org", "Ann Lee", "Nurse"))
        // The messaging service the screens send through (started before sign-in: no session to resume), with the
        // patient requests' and chats' handlers that the login adds to it.
        val service = Robolectric.buildService(XMPPService::class.java).create().get()
        SignedInSession.signIn()
        // Sign-in comes first; connect then returns the graph of the connected session.
        val graph = session.connect(server, ConnectionState2.CONNECTED)
        // The service's own binder is handed over as Android would deliver it on binding.
        session.app.xmppServiceConnectionProvider.get().onServiceConnected(ComponentName(CoreApplication.instance, XMPPService::class.java), service.onBind(Intent()))
        val conversations = graph.conversationServiceProvider.get()
        // The handlers are built on the fake server, so patient-details requests, link requests
        // and chat messages all go through it and are recorded.
        session.app.compositeHandlerProvider.get().addHandlers(PatientRequestHandler(PatientDetailsService(server, PatientDetailsIqFactory(server)),
            PatientConversationDependencies(conversations, PatientLinkXmppService(server, LinkPatientConfig(), LinkMucPatientRequestFactory(server)),
                conversations.conversationRepository)), ConversationMessageHandler(server, conversations))

        // Main menu -> My patients: the patient's row, its location line as the server gave it.
        val patients = session.open(MyPatientsActivity::class.java, Intent(CoreApplication.instance, MyPatientsActivity::class.java)).setup().get()
        val list = patients.findViewById<RecyclerView>(R.id.directory)
        lateinit var row: View
        // The list is measured and laid out on each poll because the RecyclerView only has child
        // views after layout. The 1080 by 1920 size gives it room for the row.
        waitFor("the patient's row") {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("Okonkwo, Adaeze") }?.also { row = it } != null
        }
        // The location and the MRN label are separated by three non-breaking spaces.
        assertEquals("7B-12\u00a0\u00a0\u00a0MRN: MRN-40917", row.findViewById<TextView>(R.id.body1).text.toString())
        // The click starts an activity; the shadow application records the intent instead of
        // launching it.
        row.findViewById<View>(R.id.contact_info_layout).performClick()
        val started = shadowOf(CoreApplication.instance).nextStartedActivity
        assertEquals(PatientWorkspaceActivity::class.java.name, started?.component?.className)

        // The workspace: the care team tab selected, listing the care team the server gave.
        val workspace = session.open(PatientWorkspaceActivity::class.java, started).setup().get()
        val tabs = workspace.tabsAdapter!!
        // The pages must be exactly INFO then CARE_TEAM, in that order.
        waitFor("the INFO tab") { tabs.pages.map { it.type } == listOf(PatientTabType.INFO, PatientTabType.CARE_TEAM) }
        // Index 1 is CARE_TEAM, so the care team tab is the one initially shown.
        assertEquals(1, workspace.findViewById<ViewPager>(R.id.patient_workspace_view_pager).currentItem)
        waitFor("the care team") {
            workspace.supportFragmentManager.fragments.filterIsInstance<DirectoryFragment>().any { texts(it.requireView()).contains("Dr. Varga") }
        }

        // The INFO tab shows the details the server returned.
        workspace.findViewById<RibbonTabLayout>(R.id.patient_workspace_ribbon).getTabAt(0)!!.view.performClick()
        waitFor("the patient's details") {
            workspace.supportFragmentManager.fragments.filterIsInstance<PatientDetailsFragment>()
                .any { texts(it.requireView()).contains("Allergies: Penicillin\nAttending: Dr. Varga") }
        }
        // Confirms the care team shown came from the server's care-team search.
        assertTrue(server.requests.any { it is PatientSearchQuery })

        // The start-chat button (shown off the care team tab) opens the directory dialog; its care team page
        // lists the patient's care team; with all three ticked, Start makes a room on the server, linked to the
        // patient, with each of them invited.
        val dialog = openDirectoryDialog(workspace, R.id.start_chat_fab)
        // The dialog's tab 0 is then checked to be the care team page.
        dialog.requireView().findViewById<RibbonTabLayout>(R.id.directory_dialog_ribbon_tabs).getTabAt(0)!!.view.performClick()
        val pager = dialog.requireView().findViewById<ViewPager>(R.id.directory_dialog_view_pager)
        assertEquals(DirectoryTabType.CARE_TEAM, dialog.pagerAdapter!!.tabAt(pager.currentItem)?.type)
        val page = dialog.pagerAdapter!!.getItem(pager.currentItem) as DirectoryFragment
        val names = listOf("Dr. Varga", "Nurse Lind", "Dr. Amadi")
        // Waits until all three names from the server's care-team reply are items in the page's
        // adapter.
        waitFor("the dialog's care team") { page.adapter!!.items.filterIsInstance<DirectoryModel.StaffViewModel>().map { it.fullName }.containsAll(names) }
        val header = dialog.requireView().findViewById<TextView>(R.id.directory_action_button)
        // The header button takes one tap a second.
        val tap = { Thread.sleep(1100); header.performClick(); ShadowLooper.idleMainLooper() }
        // This tap comes before any row is ticked; the second one, after three are selected, is
        // the Start.
        tap()
        for (name in names) {
            val adapter = page.adapter!!
            val position = adapter.items.indexOfFirst { it is DirectoryModel.StaffViewModel && it.fullName == name }
            // Each row is created and bound by hand at the name's position, so every name can be
            // clicked whether or not it is laid out on screen. The adapter is read again on each
            // pass so positions match its current items.
            val row = adapter.onCreateViewHolder(FrameLayout(workspace), adapter.getItemViewType(position))
            adapter.onBindViewHolder(row, position)
            row.itemView.performClick()
            // Idling lets each selection take effect before the next row is looked up.
            ShadowLooper.idleMainLooper()
        }
        assertEquals("3 selected", dialog.requireView().findViewById<TextView>(R.id.directory_header_text).text.toString())
        tap()
        // Reads the MUC user extension's invite target from every sent packet. The lambda runs
        // again on each poll, so it sees packets sent later.
        val invited = { server.sent.mapNotNull { (it.getExtension("x", "http://jabber.org/protocol/muc#user") as? MUCUser)?.invite?.to } }
        waitFor("the care team invited") { invited().size == 3 }
        // Sorting removes any dependence on the order the invites were sent.
        assertEquals(listOf("u-amadi@example.com", "u-lind@example.com", "u-varga@example.com"), invited().sorted())
        // single fails the test unless exactly one presence went to the nickname. Removing "/Ann
        // Lee" leaves the room's jid.
        val room = server.sent.single { it is Presence && it.to?.endsWith("/Ann Lee") == true }.to.removeSuffix("/Ann Lee")
        waitFor("the room linked to the patient") { server.requests.any { it is LinkMucPatientRequest && it.conversationJid == room } }
        // The room is also stored locally as an active conversation.
        assertTrue(session.app.conversationRepositoryProvider.get().getConversation(room)!!.isActive)
    }
}
