package app.inbox

import android.net.Uri
import java.net.URI
import app.util.UriUtils
import io.reactivex.rxjava3.functions.Function

/**
 * Maps any [Uri] to the constant [UriUtils.anyUri]
 */
object UriDefaultMapper : Function<Uri, URI> {
    /**
     * The argument is ignored, so every URI collapses to one key.
     */
    override fun apply(uri: Uri): URI {
        return UriUtils.anyUri
    }
}
