package app.chat.ui

import java.net.URI

class UriLookup<T, R>(
    val source: ChatUriHandler,
    val key: String?
) : io.reactivex.rxjava3.functions.Function<URI, String?> {

    /**
     * The incoming URI is ignored; only the stored key is resolved.
     */
    override fun apply(t: URI): String? {
        return source.uriResolver.resolve(key)
    }
}
