package app.directory2.action

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A third-party app's link that a directory action opens, for the directory entry it was picked
 * on (targetJid, passed to the app as the "jid" query parameter).
 */
@Parcelize
class AppLink(val url: String, var targetJid: String? = null) : Parcelable {
    val targetUrl: String
        get() = targetJid?.let { Uri.parse(url).buildUpon().appendQueryParameter("jid", it).build().toString() } ?: url
}
