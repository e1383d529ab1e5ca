package app.roster.search

import android.net.Uri
import app.contact.cache.ContactRepository
import app.util.UriUtils
import java.net.URI

/**
 * Builds and reads avatar URIs of the form db://TYPE/JID?full_name=NAME&background=COLOUR, where
 * TYPE is "contact" for extension contacts and "user" otherwise. UserAvatarRequestHandler loads
 * the "user" ones; AvatarLoader reads them back for its placeholder.
 */
open class AvatarUriUtils(private val uriUtils: UriUtils, private val contactRepository: ContactRepository) {

    open fun getContactType(jid: String?): String =
        if (contactRepository.isExtensionContact(jid)) "contact" else "user"

    open fun buildUri(jid: String?, fullName: String?, backgroundColor: Int?): URI {
        val builder = Uri.Builder().scheme("db").authority(getContactType(jid)).path(jid)
        fullName?.let { builder.appendQueryParameter("full_name", it) }
        backgroundColor?.let { builder.appendQueryParameter("background", it.toString()) }
        return URI.create(builder.build().toString())
    }

    @JvmOverloads
    open fun getAvatarUri(jid: String?, fullName: String? = null, backgroundColor: Int? = null): URI =
        buildUri(jid, fullName, backgroundColor)

    open fun uriFor(jid: String?): URI = getAvatarUri(jid)

    /** The jid in the path, or null when the path holds none. */
    open fun jidOnlyFrom(uri: URI): String? = uri.path?.removePrefix("/")?.takeIf { it.isNotEmpty() }

    open fun nameFrom(uri: URI): String = uriUtils.toAndroidUri(uri).getQueryParameter("full_name") ?: ""

    open fun backgroundColorResourceFrom(uri: URI): Int? =
        uriUtils.toAndroidUri(uri).getQueryParameter("background")?.toIntOrNull()

    /** The name carried by an avatar URI; other URIs (drawables, links) carry none. */
    open fun avatarName(uri: URI): String? = if (uri.scheme == "db") nameFrom(uri) else null
}
