/*
 * Runs as an app task to set up notification delivery: it registers five channels with the system,
 * registers a receiver for the app's notification event intents, and starts two background
 * pipelines driven by the removal handler. Each pipeline reads events from its own EventSource,
 * keeps one event kind, looks up the matching record and turns it into a completing action, all
 * wrapped by the handler's withRetry.
 */
package app.conversation.cursor

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.res.Resources
import app.chat.Task
import app.event.VinaAction
import app.notification.alert.AlertEvent
import app.notification.alert.AlertLookup
import app.notification.alert.AlertSaver
import app.notification.alert.EventSource
import app.notification.alert.MessageEvent
import app.notification.alert.MessageLookup
import app.notification.alert.MessageRowUriMapper
import app.notification.alert.NotificationDismissedReceiver
import app.notification.alert.NotificationRemovalHandler
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
class NotificationChannelInitializer(
    private val context: CoreApplication,
    private val broadcastReceiver: NotificationDismissedReceiver,
    private val notificationDismissedHandler: NotificationRemovalHandler,
    private val notificationManager: NotificationManager,
    private val resources: Resources
) : Task {

    /**
     * Every channel is created silent, with no sound and no vibration pattern, whatever its
     * importance.
     */
    private fun createChannel(id: String, nameRes: Int, importance: Int): NotificationChannel {
        return NotificationChannel(id, resources.getString(nameRes), importance).apply {
            setSound(null, null)
            setVibrationPattern(null)
        }
    }

    @SuppressLint("RxSubscribeOnError")
    override fun run() {
        // These id strings are what notifications must name to post into each channel; of the
        // five, only the status channel hides its badge.
        val statusChannel = createChannel("USER_STATUS_2",
                R.string.notification_channel_user_status_name, NotificationManager.IMPORTANCE_DEFAULT)
                .apply { setShowBadge(false) }
        val alertsChannel = createChannel("ALERTS",
                R.string.notification_channel_alerts_name, NotificationManager.IMPORTANCE_HIGH)
        val failedMessagesChannel = createChannel("FAILED_MESSAGES",
                R.string.notification_channel_failed_messages_name, NotificationManager.IMPORTANCE_HIGH)
        val messagesChannel = createChannel("MESSAGES",
                R.string.notification_channel_messages_name, NotificationManager.IMPORTANCE_DEFAULT)
        val callsChannel = createChannel("CALLS",
                R.string.notification_channel_calls_name, NotificationManager.IMPORTANCE_MAX)

        notificationManager.createNotificationChannel(statusChannel)
        notificationManager.createNotificationChannel(alertsChannel)
        notificationManager.createNotificationChannel(failedMessagesChannel)
        notificationManager.createNotificationChannel(messagesChannel)
        notificationManager.createNotificationChannel(callsChannel)

        // The receiver listens for the app's notification event action and is registered on the
        // application context.
        context.registerReceiver(broadcastReceiver, VinaAction.VINA_NOTIFICATION_EVENT.createIntentFilter())


        // MessageEvents go through MessageLookup; a lookup that yields nothing is skipped by
        // flatMapMaybe, and each found value becomes a Completable through MessageRowUriMapper.
        val messagesStream = Observable.create(EventSource<Any>(notificationDismissedHandler))
                .ofType(MessageEvent::class.java)
                .flatMapMaybe(MessageLookup<Any, Any>(notificationDismissedHandler))
                .flatMapCompletable(MessageRowUriMapper<Any, Any>(notificationDismissedHandler))

        val messagesTask = notificationDismissedHandler
                .withRetry(messagesStream)

        // A second EventSource instance feeds the alert pipeline, filtered to AlertEvent and then
        // passed through AlertLookup and AlertSaver in the same shape.
        val alertsStream = Observable.create(EventSource<Any>(notificationDismissedHandler))
                .ofType(AlertEvent::class.java)
                .flatMapMaybe(AlertLookup<Any, Any>(notificationDismissedHandler))
                .flatMapCompletable(AlertSaver<Any, Any>(notificationDismissedHandler))

        val alertsTask = notificationDismissedHandler
                .withRetry(alertsStream)

        // Both retrying tasks run together on the Schedulers.io() scheduler, subscribed without callbacks.
        Completable.mergeArray(messagesTask, alertsTask)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
