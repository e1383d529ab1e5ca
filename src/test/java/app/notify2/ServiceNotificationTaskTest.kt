/*
 * Runs the service-notification task inside a live test session and watches two outputs: the
 * foreground-start events published on the session subject, and the notifications posted to
 * Robolectric's shadow of the system NotificationManager. The test finds the task in the session's
 * connection task manager and starts it. It then switches the connection status to reconnecting.
 * It reads the posted notification back after stopping the task. Both checks use the same
 * R.id.notification id, so the foreground notification and the reconnecting one share one id.
 */
package app.notify2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.alerts.Contact
import app.call.StartForegroundNotificationEvent
import app.connection.ConnectionState2
import app.connection.SignedInSession
import app.connection.waitFor
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The session's service-notification task follows the connection: connected, the messaging service is
 * asked to run in the foreground with the status notification; reconnecting, the status notification
 * says that it is reconnecting, coloured grey while the user is offline.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceNotificationTaskTest {

    @Test
    fun theStatusNotificationFollowsTheConnection() {
        val session = SignedInSession.start()
        val app = CoreApplication.instance
        val graph = app.appComponent
        // The contact is stored as UNAVAILABLE before the task starts, so the reconnecting
        // notification is built for an offline presence. The gray_500 colour asserted at the end
        // depends on that.
        graph.databaseHelperProvider.get().create(Contact("ann@example.org", "Ann Lee", "Nurse").apply { presence = Contact.Presence.UNAVAILABLE })
        // A copy-on-write list lets the subscriber append events while waitFor reads the list from
        // the test thread.
        val foreground = CopyOnWriteArrayList<StartForegroundNotificationEvent>()
        graph.sessionProvider.get().subject.subscribe { foreground += it }
        // single() fails the test if the session holds no ServiceNotificationTask or more than
        // one.
        val task = session.connectionTaskManager().tasks.filterIsInstance<ServiceNotificationTask>().single()

        task.start()
        // Waits until at least one foreground event has arrived; last() then reads the newest one.
        waitFor("in the foreground") { foreground.isNotEmpty() }
        assertEquals(R.id.notification, foreground.last().id)

        // Only the reported status changes; no real connection is dropped.
        graph.xmppConnectionComponentServiceProvider.get().setStatus(ConnectionState2.RECONNECTING)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor("reconnecting shown") { notifications.getNotification(R.id.notification) != null }
        // The task is stopped before the assertions run. The notification it posted for
        // RECONNECTING stays in the shadow manager and is read afterwards.
        task.stop()
        val text = notifications.getNotification(R.id.notification).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        // The check uses startsWith rather than equality, so the text may carry more after the
        // reconnection string; the actual text is the failure message.
        assertTrue(text, text.startsWith(app.getString(R.string.service_notification_attempting_reconnection)))
        assertEquals(app.getColor(R.color.gray_500), notifications.getNotification(R.id.notification).color)
    }
}
