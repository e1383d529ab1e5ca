/*
 * Handles the broadcast sent by a notification tap or dismissal by reading the NotificationAction
 * extra and acting on each field it carries. Alert and message ids are passed as events to the
 * removal handler's listeners, which EventSource subscribers receive. A conversation id opens
 * MainActivity on that conversation, and goToPresenceScreen opens the presence screen on top of
 * MainActivity. The steps are independent, so one action can trigger several of them.
 */
package app.notification.alert

import android.app.TaskStackBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification.alert.NotificationAction.Companion.CONVERSATION_ID
import app.notification.alert.NotificationAction.Companion.NOTIFICATION_ACTION_EXTRA_PARAM
import app.ui.Analytics
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.MainActivity
import com.syvario.uc.ui.presence.PresenceActivity

class NotificationDismissedReceiver(
    private val notificationDismissedHandler: NotificationRemovalHandler,
    private val coreApplication: CoreApplication,
    private val analytics: Analytics
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a missing extra makes the receiver do nothing.
        intent?.getParcelableExtra<NotificationAction>(NOTIFICATION_ACTION_EXTRA_PARAM)?.let {
            it.ignoreAlertId?.let { id ->

                if (it.goToConversationId == null) {
                    // The dismissal is logged only when no conversation is opened, so taps are not
                    // counted. If an action carries both an alert id and a message id, the event
                    // is logged twice.
                    analytics.logEvent("NotificationDismissed")
                }

                // Every listener registered at this moment receives the AlertEvent. Subscribers
                // that attach later do not receive it.
                notificationDismissedHandler.listeners.notifyListeners(EventConsumer(AlertEvent(id)))
            }

            it.ignoreMessageId?.let { id ->

                if (it.goToConversationId == null) {
                    analytics.logEvent("NotificationDismissed")
                }

                notificationDismissedHandler.listeners.notifyListeners(EventConsumer(MessageEvent(id)))
            }

            // The activity is started from the application context rather than an Activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed. The title is copied from the broadcast intent,
            // where NewMessageNotifier2 sets it only on the click intent.
            it.goToConversationId?.let { conversationId ->
                val notificationIntent = Intent(context, MainActivity::class.java)
                notificationIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                )
                notificationIntent.putExtra(CONVERSATION_ID, conversationId)
                notificationIntent.putExtra("from_message", true)
                notificationIntent.putExtra(
                    NotificationAction.MESSAGE_TITLE,
                    intent.getStringExtra(NotificationAction.MESSAGE_TITLE)
                )
                coreApplication.startActivity(notificationIntent)
            }

            // TaskStackBuilder starts PresenceActivity with MainActivity below it, so pressing
            // Back returns to MainActivity instead of leaving the app.
            if (it.goToPresenceScreen) {
                val mainActivityIntent = Intent(context, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                val presenceActivityIntent = Intent(context, PresenceActivity::class.java)

                TaskStackBuilder.create(context).apply {
                    addNextIntent(mainActivityIntent)
                    addNextIntent(presenceActivityIntent)
                    startActivities()
                }
            }
        }
    }
}
