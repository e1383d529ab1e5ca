/*
 * Rx mapper that turns every Android Uri into the single UriUtils.anyUri value. Downstream learns
 * only that something changed, not which row.
 */
package app.chat.ui

import android.net.Uri
import app.util.UriUtils
import java.net.URI

internal object UriMapper : io.reactivex.rxjava3.functions.Function<Uri, URI> {

    override fun apply(uri: Uri): URI {
        return UriUtils.anyUri
    }

}
