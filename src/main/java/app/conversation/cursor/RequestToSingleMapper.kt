/*
 * Wraps each Picasso request in a Maybe that starts the load on subscribe; BitmapSingleSource
 * reaches the loader through this owner.
 */
package app.conversation.cursor

import android.graphics.Bitmap
import com.squareup.picasso.RequestCreator
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

class RequestToSingleMapper(val loader: NotificationImageLoader) : Function<RequestCreator, Maybe<Bitmap>> {
    override fun apply(request: RequestCreator): Maybe<Bitmap> = Maybe.create(BitmapSingleSource(this, request))
}
