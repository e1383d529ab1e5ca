package app.util.jid

import app.util.EngageXmppStringUtils

/**
 * Jid helpers of the directory's selection.
 */
object EngageJidUtils {

    /** A group's jid from its "g-" name: the lowercased bare jid, so a name and the group's jid are one key. */
    @JvmStatic
    fun getGroupJidFromName(name: String): String = EngageXmppStringUtils.getJidFromName(name)!!
}
