/*
 * Maps any Uri to UriUtils.anyUri, so each content change becomes one identical trigger value.
 */
package app.conversation.cursor

import android.net.Uri
import java.net.URI
import app.util.UriUtils
import io.reactivex.rxjava3.functions.Function

internal object ConstantUriMapper : Function<Uri, URI> {
    override fun apply(uri: Uri): URI {
        return UriUtils.anyUri
    }
}
