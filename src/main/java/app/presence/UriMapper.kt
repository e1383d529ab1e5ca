package app.presence

import android.net.Uri
import app.util.UriUtils
import io.reactivex.rxjava3.functions.Function

/**
 * Every input maps to the same UriUtils.anyUri; the input value is ignored.
 */
object UriMapper : Function<Uri, Uri>
{
    override fun apply(uri: Uri): Uri
    {
        return UriUtils.anyUri
    }
}
