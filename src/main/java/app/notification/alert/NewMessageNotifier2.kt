/*
 * Builds and posts a new-message notification and returns a Completable that does this work when
 * subscribed. The stream starts with one fixed item and then adds one item for each image from
 * NotificationImageLoader. For each item, doOnNext rebuilds and posts the whole notification, so
 * the same id is posted more than once. Taps and dismissals each send a broadcast PendingIntent
 * that carries a NotificationAction under the extra key NotificationDismissedReceiver reads. An
 * error from image loading ends the Completable with that error.
 */
package app.notification.alert

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import app.conversation.cursor.NewMessageNotification
import app.conversation.cursor.NotificationImageLoader
import app.conversation.cursor.NewMessageNotification.Priority.HIGH_PRIORITY_ALERT
import app.conversation.cursor.NewMessageNotification.Priority.NORMAL
import app.conversation.cursor.NewMessageNotification.Priority.PRIORITY_ALERT
import app.device.notify.NotificationSender
import app.notification.alert.NotificationAction.Companion.CONVERSATION_ID
import app.notification.alert.NotificationAction.Companion.MESSAGE_TITLE
import app.notification.alert.NotificationAction.Companion.NOTIFICATION_ACTION_EXTRA_PARAM
import app.util.UriUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class NewMessageNotifier2(
    private val context: Context,
    private val notificationImageLoader: NotificationImageLoader,
    val notificationManager: NotificationSender,
    private val uriUtils: UriUtils
) {
    fun showNotification(
        notification: NewMessageNotification
    ): Completable {
        // Post the notification at once without a large icon, then again for every loaded image
        return Observable.just<b.f.a.e<Bitmap>>(b.f.a.e.b_4)
            .concatWith(notificationImageLoader.loadImage(notification.largeIcon).map(BitmapIconMapper))
            .doOnNext { bitmap ->
                val notificationChannelId = when (notification.priority) {
                    // Both alert priorities share the "ALERTS" channel and differ only in the
                    // builder priority set below. On Android 8 and later, the channel's importance
                    // decides how the notification alerts, so the two alert levels only differ
                    // there on older releases.
                    HIGH_PRIORITY_ALERT, PRIORITY_ALERT -> "ALERTS"
                    NORMAL -> "MESSAGES"
                }

                val smallIconResourceId = uriUtils.getResourceId(notification.smallIcon).f(0)
                val defaultIntent = NotificationAction.defaultIntent()
                // The receiver reads the click action from this extra. It copies MESSAGE_TITLE
                // into the activity it opens, so the title must be added here as well.
                defaultIntent.putExtra(NOTIFICATION_ACTION_EXTRA_PARAM, notification.onClick)
                defaultIntent.putExtra(MESSAGE_TITLE, notification.title)
                defaultIntent.putExtra(CONVERSATION_ID, notification.conversationId)

                // Both intents come from defaultIntent() and so match except for their extras, and
                // extras don't make PendingIntents distinct. The request codes id*2 and id*2+1
                // keep the click and dismiss intents apart, both for one notification and across
                // ids. For example, id 7 gives 14 and 15, and id 8 gives 16 and 17.
                // FLAG_UPDATE_CURRENT puts the newest extras in place on each repost.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    (notification.id * 2),
                    defaultIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )

                val deleteIntent = NotificationAction.defaultIntent()
                deleteIntent.putExtra(NOTIFICATION_ACTION_EXTRA_PARAM, notification.onDismiss)

                val deleteIntentPending = PendingIntent.getBroadcast(
                    context,
                    (notification.id * 2 + 1),
                    deleteIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // setOnlyAlertOnce stops each repost for a loaded image from alerting again.
                // setShowWhen(false) hides the timestamp even though setWhen still records it.
                // Grouping by conversation id bundles the notifications of one conversation.
                val builder =
                    NotificationCompat.Builder(context, notificationChannelId)
                        .setDefaults(
                            Notification.DEFAULT_LIGHTS
                        )
                        .setContentIntent(pendingIntent)
                        .setContentText(notification.content)
                        .setContentTitle(notification.title)
                        .setTicker(notification.ticker)
                        .setSmallIcon(smallIconResourceId)
                        .setShowWhen(false)
                        .setWhen(notification.at.time)
                        .setNumber(notification.unreadMessages)
                        .setAutoCancel(true)
                        .setPriority(
                            when (notification.priority) {
                                HIGH_PRIORITY_ALERT -> NotificationCompat.PRIORITY_MAX
                                PRIORITY_ALERT -> NotificationCompat.PRIORITY_HIGH
                                NORMAL -> NotificationCompat.PRIORITY_DEFAULT
                            }
                        )
                        .setDeleteIntent(deleteIntentPending)
                        .setGroup(notification.conversationId)
                        .setOnlyAlertOnce(true)

                // A color of 0 leaves the builder's default accent in place.
                if (notification.color != 0) {
                    builder.color = notification.color
                }

                // This must run before build() below, because a Notification that is already built
                // does not see later changes to the builder.
                bitmap.a(BitmapUpdater(builder))

                // Every emission passes the same tag and id, together with the wakeUp flag from
                // the notification.
                notificationManager.postNotification(
                    "NewMessageNotification",
                    notification.id,
                    builder.build(),
                    notification.wakeUp
                )
            }
            .ignoreElements()
    }

    /**
     * Gives each loaded bitmap the stream's element type, so the images can be concatenated after
     * the first item.
     */
    object BitmapIconMapper : Function<Bitmap, b.f.a.e<Bitmap>> {
        override fun apply(bitmap: Bitmap): b.f.a.e<Bitmap> {
            return b.f.a.e.e(bitmap)
        }
    }
}
