/*
 * Drives the patient-link callback with replies and captures what it sends through a Messenger on
 * the main looper. Each test must idle the main looper before reading received, because the
 * handler runs only then.
 */
package app.conversation.update

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import app.handlers.MessengerWrapper
import app.patient.link.iq.LinkMucPatientResponse
import org.jivesoftware.smack.packet.XMPPError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Linking a patient: the server's reply goes back to the requester, an error reply does not. */
@RunWith(RobolectricTestRunner::class)
class LinkPatientResponseCallbackTest {
    private val received = mutableListOf<Message>()
    /**
     * The handler copies each message with obtain, since the looper recycles the original after
     * handling, and returns true to mark it handled.
     */
    private val replier = MessengerWrapper(Messenger(Handler(Looper.getMainLooper()) { received.add(Message.obtain(it)); true }))

    @Test
    fun replyCarriesTheLinkedPatientAndConversation() {
        // req-1 is the request id that the callback echoes back under the key id.
        LinkPatientResponseCallback(replier, "req-1").processPacket(LinkMucPatientResponse("p1@patients", "room1@conf"))
        ShadowLooper.idleMainLooper()

        val data = received.single().data
        assertEquals("req-1", data.getString("id"))
        assertEquals("p1@patients", data.getString("patientJid"))
        assertEquals("room1@conf", data.getString("conversationJid"))
    }

    @Test
    fun errorReplyThrowsItsMessage() {
        val response = LinkMucPatientResponse("p1@patients", "room1@conf").apply {
            error = XMPPError(XMPPError.Condition.item_not_found, "no such room")
        }
        // processPacket throws on an error reply, so runCatching keeps the exception for its text
        // to be checked.
        val thrown = runCatching { LinkPatientResponseCallback(replier, "req-2").processPacket(response) }.exceptionOrNull()
        assertEquals("no such room", thrown?.message)
        ShadowLooper.idleMainLooper()
        // Nothing was posted before the throw, so received stays empty even after idling.
        assertTrue(received.isEmpty())
    }
}
