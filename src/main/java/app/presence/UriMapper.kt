/*
 * An RxJava mapping step that ignores its input Uri and returns UriUtils.anyUri.
 */
package app.presence

import android.net.Uri
import app.util.UriUtils
import io.reactivex.rxjava3.functions.Function
import java.net.URI

object UriMapper : Function<Uri, URI>
{
    override fun apply(uri: Uri): URI
    {
        return UriUtils.anyUri
    }
}
