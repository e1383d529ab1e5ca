/*
 * Feeds data maps to FirebaseMessageHandler, built from a recording logger,
 * FirebasePushNotificationParser and a ListenerSet whose single listener collects each parsed
 * body. The first map has all four fields plus an extra key, which is ignored. The second lacks
 * issuedBy and issuedAt, so parsing fails and only an error is logged.
 */
package app.firebase.messaging

import app.log.Logger2
import app.push.PushNotificationSignalBody
import app.push.PushType
import app.util.ListenerSet
import org.junit.Assert.assertEquals
import org.junit.Test

/** A received push message's data is parsed and broadcast to every listener; an incomplete one is only logged. */
class FirebaseMessageHandlerTest {

    /**
     * Records the message of both error overloads and ignores every other level, so a test can
     * assert exactly which errors were logged.
     */
    private class RecordingLogger : Logger2() {
        val errors = mutableListOf<String?>()
        override fun error(tag: String?, message: String?, exception: Throwable?) { errors += message }
        override fun debug(tag: String?, message: String?, exception: Throwable?) {}
        override fun warn(tag: String?, message: String?, exception: Throwable?) {}
        override fun info(tag: String?, message: String?) {}
        override fun debug(tag: String?, message: String?) {}
        override fun error(tag: String?, message: String?) { errors += message }
        override val level: Int get() = 4
        override fun info(tag: String?, message: String?, exception: Throwable?) {}
        override var isVerbose: Boolean = false
        override fun verbose(tag: String?, message: String?) {}
        override fun warn(tag: String?, message: String?) {}
    }

    private val log = RecordingLogger()
    private val received = mutableListOf<PushNotificationSignalBody>()
    private val listeners = ListenerSet<(PushNotificationSignalBody) -> Unit>().apply {
        addListener { received += it }
    }
    private val handler = FirebaseMessageHandler(log, FirebasePushNotificationParser(), listeners)

    @Test
    fun completeMessageReachesTheListeners() {
        // WakeupNotification maps to PushType.WAKEUP; sentAt, issuedBy and issuedAt fill the rest
        // of the body in that order.
        handler.handle(mapOf("notificationType" to "WakeupNotification", "sentAt" to "1", "issuedBy" to "srv", "issuedAt" to "2", "other" to "x"))
        assertEquals(listOf(PushNotificationSignalBody(PushType.WAKEUP, "1", "srv", "2")), received)
        assertEquals(0, log.errors.size)
    }

    @Test
    fun incompleteMessageIsLoggedAndDropped() {
        // Only sentAt is given besides the type, so no body can be built.
        handler.handle(mapOf("notificationType" to "DataAvailable", "sentAt" to "1"))
        assertEquals(0, received.size)
        // Exactly one error with this message, and no listener call.
        assertEquals(listOf("Can't parse Firebase message"), log.errors)
    }
}
