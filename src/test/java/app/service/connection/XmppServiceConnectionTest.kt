/*
 * Checks that XmppServiceConnection turns one timed presence change into exactly one send_presence
 * message to its service messenger. A main-looper Handler stands in for the service. Setting the
 * messenger directly skips binding. Idling the looper delivers the message, and then its what code
 * and bundle keys are checked.
 */
package app.service.connection

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import app.alerts.Contact
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** A presence change goes to the messaging service as a send-presence message. */
@RunWith(RobolectricTestRunner::class)
class XmppServiceConnectionTest {

    @Test
    fun presenceChangeIsSentToTheService() {
        val received = ArrayList<Message>()
        val service = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // The copy is kept because the framework recycles a Message once handleMessage
                // returns.
                received.add(Message.obtain(msg))
            }
        }
        val connection = XmppServiceConnection(RuntimeEnvironment.getApplication(), null)
        connection.serviceMessenger = Messenger(service)

        // The bundle checks expect DND as "show", the status text as "status", and the Date's
        // value 5000 under unavailable_until_seconds.
        connection.sendTimedEvent(Contact.Presence.DND, "In surgery", Date(5000L))
        // Sending only posts to the handler; idling the main looper runs handleMessage.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, received.size)
        val message = received[0]
        assertEquals(R.id.send_presence, message.what)
        assertEquals("DND", message.data.getString("show"))
        assertEquals("In surgery", message.data.getString("status"))
        assertEquals(5000L, message.data.getLong("unavailable_until_seconds"))
    }
}
