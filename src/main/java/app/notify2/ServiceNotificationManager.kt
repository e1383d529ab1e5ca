/*
 * Turns a ServiceNotification into an Android Notification and delivers it in one of two ways. It
 * can go to the system NotificationManager, or it can be wrapped in a
 * StartForegroundNotificationEvent posted on the Session. Both public entry points share
 * postNotification, which builds the notification off the caller's thread and hands the result to
 * a per-path callback. Both paths use the same R.id.notification id. The large-icon bitmap is
 * rendered once and reused by every later build.
 */
package app.notify2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Html
import androidx.core.app.NotificationCompat
import app.call.Session
import app.call.StartForegroundNotificationEvent
import app.chat.info.ColorResolver
import app.log.Logger2
import app.util.UriUtils
import app.util2.ViewUtils
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ServiceNotificationManager(
    private val colorResources: ColorResolver,
    private val context: Context,
    private val log: Logger2,
    private val notificationManager: NotificationManager,
    private val startForegroundNotificationEvents: Session,
    private val uriUtils: UriUtils
) {

    /**
     * Rendered on first access, normally from the single scheduler inside postNotification, at the
     * platform's large-icon width and height. The result is null if the drawable cannot be loaded,
     * and every build then passes null as its large icon.
     */
    private val iconBitmap by lazy {
        val drawable = context.getDrawable(R.drawable.ic_service_notification)
        if (drawable != null) {
            val bitmap = Bitmap.createBitmap(
                context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } else null
    }

    /**
     * Ordinary update: a notify with the same id replaces whatever notification that id currently
     * shows.
     */
    fun post(notification: ServiceNotification) = postNotification(notification) {
        notificationManager.notify(R.id.notification, it)
    }

    /**
     * Foreground path: NotificationManager is never called here. The built notification and its id
     * travel as an event on the Session instead.
     */
    fun startForeground(notification: ServiceNotification) = postNotification(notification) {
        val startForegroundService = StartForegroundNotificationEvent(R.id.notification, it)
        startForegroundNotificationEvents.post(startForegroundService)
    }

    fun postNotification(
        serviceNotification: ServiceNotification,
        callback: (Notification) -> Unit
    ) {
        // Building runs on the single scheduler, in the order requested, and the callback is
        // invoked there too; failures are only logged, never rethrown.
        Observable.just(serviceNotification)
            .subscribeOn(Schedulers.single())
            .subscribe({ sn ->
                val pendingIntent = ViewUtils.getLauncherIntent(context)

                val resourceId = uriUtils.getResourceId(sn.smallIcon)
                    .f(R.drawable.ic_service_small_connected)
                // Content is HTML, because ServiceNotificationService embeds font colors and line
                // breaks. It is parsed once and used for both the collapsed text and the expanded
                // big-text style.
                val fromHtml = Html.fromHtml(sn.content)
                val builder = NotificationCompat.Builder(context, "USER_STATUS_2")
                builder.setContentText(fromHtml)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(fromHtml))
                builder.setContentTitle(context.getString(R.string.service_notification_title))
                builder.setSmallIcon(resourceId)
                builder.setLargeIcon(iconBitmap)
                builder.setShowWhen(false)
                builder.setContentIntent(pendingIntent)

                // Color is optional; when it is null, setColor is skipped and the builder keeps
                // its default accent.
                val c = sn.color
                if (c != null) {
                    val color = colorResources.getColor(c)
                    builder.setColor(color)
                }

                callback(builder.build())
            }, {
                log.error("ServiceNotificationManager", "Failed to post notification", it)
            })
    }
}
