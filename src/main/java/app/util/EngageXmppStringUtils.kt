package app.util

import org.jivesoftware.smack.util.StringUtils

/**
 * String helpers for the ids and search terms sent to the XMPP server.
 */
object EngageXmppStringUtils {

    /** A search term as a JID node would hold it (XEP-0106 escaping), so names with spaces or '@' match. */
    @JvmStatic
    fun escapeQuery(query: String?): String? = query?.let { StringUtils.escapeNode(it) }

    /** True for a missing id or one of blanks only. */
    @JvmStatic
    fun isNullOrBlankId(id: String?): Boolean = id.isNullOrBlank()

    /** The lowercased bare JID of an item id, without a resource, as contacts store it. */
    @JvmStatic
    fun getJidFromName(name: String?): String? = name?.let { StringUtils.parseBareAddress(it).lowercase() }
}
