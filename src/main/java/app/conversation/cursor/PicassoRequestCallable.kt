/*
 * Builds a Picasso request for the Uri but does not start it. The request is sized to the platform
 * large-icon dimensions, and a circle crop is added when the Uri's circle query parameter is true.
 * BitmapSingleSource starts the request later, when its Maybe is subscribed.
 */
package app.conversation.cursor

import com.squareup.picasso.RequestCreator
import java.net.URI
import java.util.concurrent.Callable
import jp.wasabeef.picasso.transformations.CropCircleTransformation

internal class PicassoRequestCallable(
    private val loader: NotificationImageLoader,
    private val uri: URI
) : Callable<RequestCreator> {
    override fun call(): RequestCreator {
        val androidUri = loader.uriUtils.toAndroidUri(uri)
        val request = loader.picasso.load(androidUri)
            .resizeDimen(android.R.dimen.notification_large_icon_width, android.R.dimen.notification_large_icon_height)

        if (androidUri.getBooleanQueryParameter("circle", false)) {
            request.transform(CropCircleTransformation())
        }

        return request
    }
}
