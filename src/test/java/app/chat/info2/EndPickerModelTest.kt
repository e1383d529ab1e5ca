package app.chat.info2

import app.alerts.Contact
import app.chat.info.DirectoryItemViewModel
import app.connection.ConfigModule
import app.connection.ConnectionState2
import app.connection.DaggerXmppComponent
import app.connectivity.ConnectedStatus
import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.di.autofactory.DirectoryActionMapper
import app.di.autofactory.DirectoryActionMapperProvider
import app.directory.roster.model.DirectoryTypeMapper
import app.directory3.Call
import app.directory3.DirectoryAction
import app.discovery.ProvisionHolder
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
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * The chat info's participant rows, built by EndPickerModel as ComponentFactory makes it from the
 * graph's services: another participant's row calls them (with or without a status text), the local user's own
 * row is headed "me".
 */
@RunWith(RobolectricTestRunner::class)
class EndPickerModelTest {

    @Test
    fun aParticipantsRowCallsThemAndTheOwnRowIsHeadedAsMe() {
        val c = CoreApplication.instance.appComponent
        val session = c.createComponent(ChatModule(), DeliveryModule(), ProvisionHolder(null, null),
            ConfigModule(t0(u("example.org")))) as DaggerXmppComponent
        @Suppress("UNCHECKED_CAST")
        val rows = ComponentFactory(c.avatarUriUtilsProvider, Provider { ChatInfoResources(c.resourcesProvider.get()) },
            DirectoryActionMapperProvider(c.networkMonitor) as Provider<DirectoryActionMapper>, c.lastVisibleConversationHolderProvider,
            Provider { DirectoryTypeMapper() }, session.selectionStateProvider,
            Provider { PhoneNumberTransformer(PhoneNumberRepository(c.contentChangeNotifierProvider.get(), c.databaseHelperProvider.get())) },
            Provider { app.apps.AppIconResolver() }, session.placementItemsMapProvider)
        val me = Contact("me@example.org", "Me", null)
        val connected = ConnectedStatus(true, ConnectionState2.CONNECTED, ConnectionState.Connected)
        val mapper = rows.create(me, connected)

        val ann = RosterSearchItem().apply {
            id = "ann@example.org"
            fullName = "Ann Lee"
            type = RosterSearchItem.RosterItemType.USER
            presence = Contact.Presence.AVAILABLE
            status = "In clinic"
        }
        val row = mapper.createViewModel(ann, b.f.a.e.empty<Any>(), false, true, false,
            DirectoryAction.START_PARTICIPANT_CALL, "room@conference.example.org", false, false, false, "", emptyList<Any>(),
            true, false) as DirectoryItemViewModel
        assertEquals("Ann Lee", row.subhead)
        assertEquals(Call("ann@example.org", "Ann Lee", "room@conference.example.org"), row.onClick)
        assertTrue(row.enabled)
        assertEquals(R.id.call_action, row.actions.single().id)
        assertTrue(row.actions.single().enabled)

        // A participant who has set no status text still gets a row, with an empty status.
        val bob = RosterSearchItem().apply {
            id = "bob@example.org"
            fullName = "Bob Kim"
            type = RosterSearchItem.RosterItemType.USER
            presence = Contact.Presence.AVAILABLE
        }
        val bobRow = mapper.createViewModel(bob, b.f.a.e.empty<Any>(), false, true, false,
            DirectoryAction.START_PARTICIPANT_CALL, "room@conference.example.org", false, false, false, "", emptyList<Any>(),
            true, false) as DirectoryItemViewModel
        assertEquals("", bobRow.body2)

        val self = RosterSearchItem().apply {
            id = "me@example.org"
            fullName = "Me"
            type = RosterSearchItem.RosterItemType.USER
            presence = Contact.Presence.AVAILABLE
            status = "In clinic"
        }
        val ownRow = mapper.createViewModel(self, b.f.a.e.empty<Any>(), false, true, false,
            DirectoryAction.START_PARTICIPANT_CALL, "room@conference.example.org", false, false, false, "", emptyList<Any>(),
            true, false) as DirectoryItemViewModel
        assertEquals(c.resourcesProvider.get().getString(R.string.chat_info_participant_name_me), ownRow.subhead)
        assertEquals(R.id.remove_from_conversation_action, ownRow.actions.single().id)
    }
}
