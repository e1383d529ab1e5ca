package app.conversation.cursor

import android.app.NotificationManager
import app.content.rx.ContentChangeNotifier
import app.log.Logger2
import app.roster.search.AvatarUriUtils
import app.util.UriUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.rxjava3.core.Observable
import android.graphics.Bitmap
import java.net.URI
import java.util.HashMap

class NotificationImageLoader(
    val log: Logger2,
    val notificationManager: NotificationManager,
    val picasso: Picasso,
    val uriUtils: UriUtils,
    val avatarUriUtils: AvatarUriUtils,
    val rxContentObservable: ContentChangeNotifier
) {
    /**
     * Pending icon targets keyed by "tag:id". The HashMap is not synchronized, so it must be
     * accessed from a single thread.
     */
    val targets = HashMap<String, Target>()

    /**
     * Emits the image at [uri] at once and again each time its content changes; a load that fails
     * emits nothing.
     */
    fun loadImage(uri: URI): Observable<Bitmap> =
        rxContentObservable.observe(uriUtils.toAndroidUri(uri)).map(ConstantUriMapper).toObservable()
            .startWithItem(UriUtils.anyUri)
            .switchMap(ImageMaybeMapper(this, uri))
}
