/*
 * Loads a notification's large icon through Picasso into a NotificationIconTarget that reposts the
 * notification. The image is resized to the platform large-icon size and circle-cropped when the
 * Uri has circle=true.
 */
package app.conversation.cursor

import androidx.core.app.NotificationCompat
import io.reactivex.rxjava3.functions.Action
import java.net.URI
import jp.wasabeef.picasso.transformations.CropCircleTransformation

internal class ImageLoadAction(
    private val loader: NotificationImageLoader,
    private val uri: URI,
    private val tag: String,
    private val notificationId: Int,
    private val builder: NotificationCompat.Builder
) : Action {

    override fun run() {
        val androidUri = loader.uriUtils.toAndroidUri(uri)
        val request = loader.picasso
            .load(androidUri)
            .resizeDimen(android.R.dimen.notification_large_icon_width, android.R.dimen.notification_large_icon_height)

        if (androidUri.getBooleanQueryParameter("circle", false)) {
            request.transform(CropCircleTransformation())
        }

        val cacheKey = "$tag:$notificationId"
        val target = NotificationIconTarget(loader, cacheKey, tag, notificationId, builder)

        // Skips the load while one for the same tag and id is in flight. The map also holds a
        // strong reference to the target, since Picasso keeps targets only weakly.
        if (!loader.targets.containsKey(cacheKey)) {
            loader.targets[cacheKey] = target
            request.into(target)
        }
    }
}
