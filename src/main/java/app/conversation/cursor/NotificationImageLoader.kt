package app.conversation.cursor

import android.app.NotificationManager
import app.content.rx.ContentChangeNotifier
import app.log.Logger2
import app.roster.search.AvatarUriUtils
import app.util.UriUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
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
}
