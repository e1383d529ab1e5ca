/*
 * Decides whether system settings hold back the app's notifications, and keeps a snooze flag that
 * lasts one day. areNotificationsRestricted checks the app-level switch or importance, five
 * channels and the app importance, and both isEnabled and shouldShowNotification build on it.
 * snooze sets the flag and starts a timer that clears it. shouldShowNotification clears the flag
 * early once nothing is restricted.
 */
package app.conversation.cursor

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.chat.factory.ContextHolder
import java.util.concurrent.TimeUnit

open class NotificationStatus(private val notificationManager: NotificationManager, private val notificationSettingContextWrapper: ContextHolder) {
    var snoozed: Boolean = false
    private var snoozeTimer: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()

    // true when notifications are off, a channel has another importance or the app importance is low or min
    fun areNotificationsRestricted(): Boolean {
        // Starts restricted, and only the path where every check passes sets it to false.
        var restricted = true
        val basicEnabled: Boolean
        // From Android Q the app importance on NotificationManager is read, while earlier versions
        // ask NotificationManagerCompat whether notifications are enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            basicEnabled = notificationManager.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            basicEnabled = NotificationManagerCompat.from(notificationSettingContextWrapper.context).areNotificationsEnabled()
        }
        if (basicEnabled) {
            // Each channel passes at its listed importance or at IMPORTANCE_DEFAULT, so CALLS set
            // to IMPORTANCE_HIGH counts as restricted.
            val urgent = isChannelEnabled("ALERTS", NotificationManager.IMPORTANCE_HIGH)
            val messagesFailed = isChannelEnabled("FAILED_MESSAGES", NotificationManager.IMPORTANCE_HIGH)
            val userStatus = isChannelEnabled("USER_STATUS_2", NotificationManager.IMPORTANCE_DEFAULT)
            val messages = isChannelEnabled("MESSAGES", NotificationManager.IMPORTANCE_DEFAULT)
            val calls = isChannelEnabled("CALLS", NotificationManager.IMPORTANCE_MAX)
            if (urgent && messagesFailed && userStatus && messages && calls) {
                val lowImportance = NotificationManagerCompat.from(notificationSettingContextWrapper.context).importance == NotificationManager.IMPORTANCE_LOW ||
                        NotificationManagerCompat.from(notificationSettingContextWrapper.context).importance == NotificationManager.IMPORTANCE_MIN
                if (!lowImportance) {
                    restricted = false
                }
            }
        }
        return restricted
    }

    /** True when the device lets the app's notifications through. */
    val isEnabled: Boolean get() = !areNotificationsRestricted()

    /**
     * When nothing is restricted, the snooze is cancelled and the result is false. Otherwise the
     * result is true unless snoozed.
     */
    fun shouldShowNotification(): Boolean {
        if (!areNotificationsRestricted()) {
            snoozed = false
            if (!snoozeTimer.isDisposed) {
                snoozeTimer.dispose()
            }
            return false
        }
        return !snoozed
    }

    fun isChannelEnabled(id: String, importance: Int): Boolean {
        // An empty id counts as not enabled without asking the manager.
        if (id.isNotEmpty()) {
            val notificationChannel = notificationManager.getNotificationChannel(id)
            return notificationChannel.importance == importance || notificationChannel.importance == NotificationManager.IMPORTANCE_DEFAULT
        }
        return false
    }

    fun snooze() {
        snoozed = true
        // Disposing the old timer first means that snoozing again restarts the full day.
        snoozeTimer.dispose()
        snoozeTimer = io.reactivex.rxjava3.core.Observable.timer(1, TimeUnit.DAYS, io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnComplete(io.reactivex.rxjava3.functions.Action {
                    snoozeTimer.dispose()
                })
                .subscribe(io.reactivex.rxjava3.functions.Consumer<Long> {
                    // After one day the flag clears, and timer errors are dropped by
                    // IgnoreErrorConsumer.
                    snoozed = false
                }, IgnoreErrorConsumer)
    }

    object IgnoreErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
}
