/*
 * Maps every Uri, whatever its value, to the same UriUtils.anyUri object.
 */
package app.conversation.cursor

import android.net.Uri
import app.util.UriUtils
import io.reactivex.rxjava3.functions.Function

object UriMapper : Function<Uri, Any> {
    override fun apply(uri: Uri): Any {
        return UriUtils.anyUri
    }
}
