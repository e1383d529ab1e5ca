/*
 * Builds the title of a group room stored without a name and expects the three members' full
 * names, including the user's own, joined by comma and space in alphabetical order. The test opens
 * the database, stores the contacts, sets the user's JID and links every member to the room. It
 * waits until the local contact has loaded, then builds the title provider through
 * ChatViewFactory. The title comes from ChatTitleLoader mapped through RoomTitleMapper, and the
 * test blocks until the first value.
 */
package app.chat.ui

import app.alerts.Contact
import app.alerts.Conversation
import app.chat.data.CallMessageFormatter
import app.chat.data.ChatContactsDependencies
import app.chat.data.ChatDataSources
import app.chat.data.ChatTitleProvider
import app.chat.data.ChatViewFactory
import app.chat.data.RoomTitleMapper
import app.chat.info.ResourceProvider2
import app.connection.waitFor
import app.core.client.common.Signal
import app.core.client.ui.chat.title.ChatTitleLoader
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat screen's title for a room without a name lists its other members by name, then the
 * latest incoming sender, or this user while nobody has written.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTitleTest {

    @Test
    fun roomTitleNamesItsMembers() {
        val graph = CoreApplication.instance.appComponent
        val helper = graph.databaseHelperProvider.get()
        // The helper is opened before the rows below are created through it.
        helper.open()
        listOf(Contact("me@example.org", "Max Mustermann", "Nurse"), Contact("bob@example.org", "Bob Stone", "Doctor"),
                Contact("ann@example.org", "Ann Lee", "Nurse")).forEach { helper.create(it) }
        // This JID identifies the user's own contact, which the observable below waits for.
        graph.settingsStoreProvider.get().putSetting("myJid", "me@example.org")
        helper.create(Conversation("room@conference.example.org", null, Conversation.ConversationType.MUC))
        val conversations = graph.conversationRepositoryProvider.get()
        // The user's own JID is linked too, so the title includes the user.
        listOf("me@example.org", "bob@example.org", "ann@example.org").forEach {
            conversations.createOrUpdateConversationWithContact(it, "room@conference.example.org")
        }
        val contacts = graph.localContactServiceProvider.get()
        // The local contact is loaded in the background once the user's JID is known.
        val loaded = contacts.localContactObservable.filter { it.jid == "me@example.org" }.test()
        waitFor("the conversation loaded") { loaded.values().isNotEmpty() }
        val resources = graph.resourcesProvider.get()
        // Each dependency is passed as a lambda; the result of get() is cast and throws if it is
        // not a ChatTitleProvider.
        val titleProvider = ChatViewFactory({ ChatDataSources(helper, graph.contentChangeNotifierProvider.get(), contacts) }, { contacts },
                { ChatContactsDependencies(CallMessageFormatter(ResourceProvider2(resources), resources), graph.contactRepositoryProvider.get()) })
                .get() as ChatTitleProvider

        // Signal.ANY starts a load; blockingFirst holds the test thread until the first mapped
        // title is emitted.
        val title = ChatTitleLoader(titleProvider, "room@conference.example.org").apply(Signal.ANY)
                .map(RoomTitleMapper(titleProvider)).blockingFirst().title

        assertEquals("Ann Lee, Bob Stone, Max Mustermann", title)
    }
}
