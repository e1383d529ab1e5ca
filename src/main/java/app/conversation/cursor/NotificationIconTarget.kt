/*
 * Picasso target that finishes a notification icon load. On success it sets the bitmap as the
 * builder's large icon and reposts the notification under the same tag and id. On failure the
 * notification is left unchanged. Both outcomes remove the cacheKey entry from the loader's
 * targets map, so a later ImageLoadAction can start a new load for that key.
 */
package app.conversation.cursor

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

internal class NotificationIconTarget(private val loader: NotificationImageLoader,
                                      private val cacheKey: String,
                                      private val tag: String,
                                      private val notificationId: Int,
                                      private val builder: NotificationCompat.Builder) : Target {

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        loader.targets.remove(cacheKey)
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        loader.targets.remove(cacheKey)
        val localNotifier = loader.notificationManager
        builder.setLargeIcon(bitmap)
        val notification = builder.build()
        localNotifier.notify(tag, notificationId, notification)
    }
}
