package app.phone.provider

import android.net.Uri
import app.util.UriUtils
import io.reactivex.rxjava3.functions.Function
import java.net.URI

// Maps every content change to the same URI
class AnyUriMapper<T, R> : Function<Uri, URI> {

    /**
     * The specific URI is ignored; any change means the pairs must be reloaded.
     */
    override fun apply(t: Uri): URI {
        return UriUtils.anyUri
    }

    companion object {

        val instance: AnyUriMapper<Any, Any> = AnyUriMapper()
    }
}
