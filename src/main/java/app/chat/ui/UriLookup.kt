package app.chat.ui

import java.net.URI

class UriLookup<T, R>(
    val source: ChatUriHandler,
    val key: String?
) : q1.a.h.e.n<URI, String?> {

    /**
     * The incoming URI is ignored; only the stored key is resolved.
     */
    override fun apply(t: URI): String? {
        return source.uriResolver.resolve(key)
    }
}
