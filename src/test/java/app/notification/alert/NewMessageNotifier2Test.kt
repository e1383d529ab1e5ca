/*
 * Builds the new-message notifier from real collaborators: a contact repository over the app
 * database, plus a notification image loader and a sender over Robolectric's notification manager.
 * Each test subscribes to showNotification and then inspects what the shadow manager holds under
 * the tag NewMessageNotification and the notification's id. It disposes the subscription at the
 * end. Only the avatar test signs in and uses the app-wide Picasso instance; the other tests use a
 * private Picasso built for this context.
 */
package app.notification.alert

import android.app.NotificationManager
import android.content.Context
import android.os.PowerManager
import app.alerts.DatabaseHelper
import app.contact.cache.ContactRepository
import app.contact.cache.ContactResources
import app.content.rx.ContentChangeNotifier
import app.conversation.cursor.NewMessageNotification
import app.conversation.cursor.NotificationImageLoader
import app.device.notify.NotificationManagerHolder
import app.device.notify.NotificationSender
import app.log.Slf4jLogger
import app.roster.search.AvatarUriUtils
import app.connection.SignedInSession
import app.util.UriUtils
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URI
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A new-message notification is posted at once, on the alerts channel for alerts and the messages channel otherwise; it
 * stays without a large icon when the app's image loader has no avatar for the sender.
 */
@RunWith(RobolectricTestRunner::class)
class NewMessageNotifier2Test {
    /**
     * JUnit creates a new instance for each test, so every test gets fresh copies of these fields.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val log = Slf4jLogger()
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val uriUtils = UriUtils(context.packageName, context.packageManager, log)
    private val changes = ContentChangeNotifier(context.contentResolver)
    private val contacts = ContactRepository(changes, DatabaseHelper(log, context, null), ContactResources(context.resources), log)
    private val notifier = NewMessageNotifier2(
            context,
            NotificationImageLoader(log, notificationManager, Picasso.Builder(context).build(), uriUtils,
                    AvatarUriUtils(uriUtils, contacts), changes),
            NotificationSender(NotificationManagerHolder(notificationManager),
                    context.getSystemService(Context.POWER_SERVICE) as PowerManager),
            uriUtils)

    /**
     * The id also names the conversation, so id 3 gives conv-3. Only the id and priority vary
     * between tests, and copy replaces the large icon where one test needs it.
     */
    private fun notification(id: Int, priority: NewMessageNotification.Priority) = NewMessageNotification(
            id, "Room 4 needs help", "conv-$id", null, URI.create("any://any.com"), URI.create("any://any.com"), 0,
            "ticker", "Syvario", 1, priority, Date(1000), NotificationAction("conv-$id", null, null),
            NotificationAction(null, null, null), false)

    @Test
    fun postsOnTheChannelOfItsPriority() {
        // The checks that follow run straight after subscribe without idling the looper, so they
        // rely on the notification being posted during subscription.
        val alert = notifier.showNotification(notification(3, NewMessageNotification.Priority.HIGH_PRIORITY_ALERT)).subscribe()
        val message = notifier.showNotification(notification(4, NewMessageNotification.Priority.NORMAL)).subscribe()

        val byTag = shadowOf(notificationManager)
        // Two ids under the same tag give two entries; the second does not replace the first.
        assertEquals(2, byTag.allNotifications.size)
        assertEquals("ALERTS", byTag.getNotification("NewMessageNotification", 3).channelId)
        assertEquals("MESSAGES", byTag.getNotification("NewMessageNotification", 4).channelId)
        alert.dispose()
        message.dispose()
    }

    @Test
    fun aSenderWithoutAvatarKeepsTheNotificationWithoutLargeIcon() {
        // The app's image loader, whose avatar handler has nothing to draw for a message without a known sender.
        SignedInSession.open()
        // The URI asked for with no sender becomes the large icon, so loading it should yield no
        // bitmap.
        val avatars = AvatarUriUtils(uriUtils, contacts)
        val notifier = NewMessageNotifier2(context, NotificationImageLoader(log, notificationManager, Picasso.get(), uriUtils, avatars, changes),
            NotificationSender(NotificationManagerHolder(notificationManager), context.getSystemService(Context.POWER_SERVICE) as PowerManager),
            uriUtils)
        val shown = notifier.showNotification(notification(6, NewMessageNotification.Priority.NORMAL).copy(largeIcon = avatars.getAvatarUri(null)))
            .subscribe()

        // Picasso reports the failed load on the main thread, after its batching delay.
        repeat(50) {
            // Fifty rounds advance the main looper by 100 ms each and sleep 20 ms each, so
            // Picasso's background threads can finish. That gives 50 × 100 = 5000 ms of looper
            // time and about 50 × 20 = 1000 ms of real time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // The notification itself has to exist, because the call on it would otherwise throw; only
        // its large icon is expected to be null.
        assertEquals(null, shadowOf(notificationManager).getNotification("NewMessageNotification", 6).getLargeIcon())
        shown.dispose()
    }

    @Test
    fun cancellingRemovesThePostedNotification() {
        val shown = notifier.showNotification(notification(5, NewMessageNotification.Priority.NORMAL)).subscribe()
        // Runs the delayed task directly for id 5, so nothing waits on a timer before the
        // notification is checked.
        DelayedNotification(notifier, 5).run()

        assertEquals(null, shadowOf(notificationManager).getNotification("NewMessageNotification", 5))
        shown.dispose()
    }
}
