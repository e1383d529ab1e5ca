/*
 * Assembles ComponentFactory by hand from providers in the app graph and the signed-in session
 * graph, creates a row mapper for a connected local user, and asks it for participant rows as the
 * chat info list would. Each row comes from a RosterSearchItem plus a fixed set of flags and the
 * START_PARTICIPANT_CALL action for one room. Another participant's row is a call row, while a row
 * whose id is the jid of the contact given to create comes out as the user's own row, headed "me"
 * and offering removal instead of a call.
 */
package app.chat.info2

import app.alerts.Contact
import app.chat.info.DirectoryItemViewModel
import app.connection.ConnectionState2
import app.connection.SignedInSession
import app.connectivity.ConnectedStatus
import app.di.autofactory.DirectoryActionMapper
import app.di.autofactory.DirectoryActionMapperProvider
import app.directory.roster.model.DirectoryTypeMapper
import app.directory3.Call
import app.directory3.DirectoryAction
import app.phone.PhoneNumberTransformer
import app.phone.provider.PhoneNumberRepository
import app.signaling.connection.ConnectionState
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.service.search.RosterSearchItem
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat info's participant rows, built by EndPickerModel as ComponentFactory makes it from the
 * graph's services: another participant's row calls them (with or without a status text), the local user's own
 * row is headed "me".
 */
@RunWith(RobolectricTestRunner::class)
class EndPickerModelTest {

    @Test
    fun aParticipantsRowCallsThemAndTheOwnRowIsHeadedAsMe() {
        // c is the application graph; session holds the signed-in session's providers, such as
        // selection state and placement items.
        val c = CoreApplication.instance.appComponent
        val session = SignedInSession.graph()
        // The cast is unchecked because DirectoryActionMapperProvider is passed where the factory
        // takes a Provider<DirectoryActionMapper>.
        @Suppress("UNCHECKED_CAST")
        val rows = ComponentFactory(c.avatarUriUtilsProvider, Provider { ChatInfoResources(c.resourcesProvider.get()) },
            DirectoryActionMapperProvider(c.directoryStringsProvider) as Provider<DirectoryActionMapper>, c.lastVisibleConversationHolderProvider,
            Provider { DirectoryTypeMapper() }, session.selectionStateProvider,
            Provider { PhoneNumberTransformer(PhoneNumberRepository(c.contentChangeNotifierProvider.get(), c.databaseHelperProvider.get())) },
            Provider { app.apps.AppIconResolver() }, session.placementItemsMapProvider)
        // The local user, whose jid must match the own-row id used below; the role is left null.
        val me = Contact("me@example.org", "Me", null)
        // A fully connected status, the state under which the participant's call action is
        // expected to be enabled.
        val connected = ConnectedStatus(true, ConnectionState2.CONNECTED, ConnectionState.Connected)
        // One mapper serves every row below, bound to the local user and the connection status
        // given here.
        val mapper = rows.create(me, connected)

        // A participant's row, as the chat info's participant list asks for it.
        fun participantRow(jid: String, name: String, statusText: String? = "In clinic") = mapper.createViewModel(RosterSearchItem().apply {
            id = jid
            fullName = name
            type = RosterSearchItem.RosterItemType.USER
            presence = Contact.Presence.AVAILABLE
            // The status is set only when a text is given; in the null case the item keeps its
            // default, which must render as an empty body2.
            statusText?.let { status = it }
        }, b.f.a.e.empty<Any>(), false, true, false,
            DirectoryAction.START_PARTICIPANT_CALL, "room@conference.example.org", false, false, false, "", emptyList<Any>(),
            true, false) as DirectoryItemViewModel

        val row = participantRow("ann@example.org", "Ann Lee")
        assertEquals("Ann Lee", row.subhead)
        // The click target is a Call to the participant in the room passed to createViewModel.
        assertEquals(Call("ann@example.org", "Ann Lee", "room@conference.example.org"), row.onClick)
        assertTrue(row.enabled)
        // Another participant's row has exactly one action, the call action.
        assertEquals(R.id.call_action, row.actions.single().id)
        assertTrue(row.actions.single().enabled)

        // A participant who has set no status text still gets a row, with an empty status.
        assertEquals("", participantRow("bob@example.org", "Bob Kim", null).body2)

        val ownRow = participantRow("me@example.org", "Me")
        // The own row's subhead is the "me" string from resources, not the name given.
        assertEquals(c.resourcesProvider.get().getString(R.string.chat_info_participant_name_me), ownRow.subhead)
        // The own row offers only removal from the conversation.
        assertEquals(R.id.remove_from_conversation_action, ownRow.actions.single().id)
    }
}
