package app.notification.alert

import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

/**
 * Each accepted item is cast to a nullable Bitmap and stored into target's large icon. Any other type throws.
 */
class BitmapUpdater<T>(private val target: NotificationCompat.Builder) :
    b.f.a.a<T> {
    override fun accept(item: T) {
        target.setLargeIcon(item as Bitmap?)
    }
}
