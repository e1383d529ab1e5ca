package app.conversation

import app.chat.joined.StatusMessageSender
import app.chat.muc.AlertSubscriber
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.Test

/** Status messages go to the one-on-one chat or to the group room, by the message type. */
class MessageDispatcherImplTest {
    private val chatLookups = mutableListOf<String>()
    private val roomLookups = mutableListOf<String>()
    private val dispatcher = MessageDispatcherImpl(
        StatusMessageSender { address -> chatLookups.add(address); null },
        AlertSubscriber { alertId -> roomLookups.add(alertId); b.f.a.e.empty() })

    private fun message(to: String, type: Message.Type) = Message(to, type)

    @Test
    fun chatGoesToTheChatAndGroupchatToTheRoom() {
        dispatcher.dispatch(message("ann@example.com", Message.Type.chat))
        dispatcher.dispatch(message("room@conference.example.com", Message.Type.groupchat))
        dispatcher.dispatch(message("bob@example.com", Message.Type.headline))

        assertEquals(listOf("ann@example.com"), chatLookups)
        assertEquals(listOf("room@conference.example.com"), roomLookups)
    }
}
