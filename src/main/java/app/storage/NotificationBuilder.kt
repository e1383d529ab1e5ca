/*
 * Builds a maximum-priority, error-category notification on the CALLS channel with the app's color
 * and logo, adding body text only when some is given.
 */
package app.storage

import android.app.Notification
import android.content.Context
import app.util2.ViewUtils
import com.syvario.uc.R
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder

class NotificationBuilder(val context: Context) {

    fun build(title: String, text: String?): Notification {
        val channelId = "CALLS"
        val builder = Builder(context, channelId)
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_ERROR)
                .setColor(ViewUtils.getColor(context))
                .setContentTitle(title)
                .setSmallIcon(R.drawable.syvario_logo)

        // Null or blank text leaves the body empty; otherwise the text is set both as the
        // collapsed line and as the expanded big text.
        if (text != null && text.isNotBlank()) {
            builder.setContentText(text)
                    .setStyle(BigTextStyle().bigText(text))
        }

        return builder.build()
    }

}
