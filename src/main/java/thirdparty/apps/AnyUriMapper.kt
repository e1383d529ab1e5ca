package thirdparty.apps

import android.net.Uri
import app.util.UriUtils
import java.net.URI
import io.reactivex.rxjava3.functions.Function

/** Maps every content change to the generic "any" URI. */
internal class AnyUriMapper<T, R> : Function<T, R> {
    /**
     * Ignores the input value; every change becomes UriUtils.anyUri.
     */
    override fun apply(o: T): R {
        return UriUtils.anyUri as R
    }

    companion object {
        @JvmField
        val INSTANCE = AnyUriMapper<Uri, URI>()
    }
}
