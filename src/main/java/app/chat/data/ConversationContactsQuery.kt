/*
 * Reads every occupant of one conversation except the local user and returns them as a Single
 * holding an ordered set of rows. Under ChatDataSources' Single.defer, get() runs the query
 * synchronously on the subscribing thread and builds the whole set before emitting.
 */
package app.chat.data

import app.alerts.Contact.Presence
import app.device.cursor.getIntOrDefault
import app.device.cursor.getString
import app.device.cursor.getStringOrNull
import app.util2.ViewUtils
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.Single

class ConversationContactsQuery<T : Any>(private val sources: ChatDataSources,
                                         private val conversationId: String)
    : Supplier<Any> {
    override fun get(): Any {
        // The second argument excludes the local user's bare jid, so a conversation holding only
        // that user yields an empty set.
        return sources.databaseHelper.rawQuery("""
SELECT c._id AS jid,
       c.full_name AS full_name,
       c.post_nominal AS post_nominal,
       c.presence AS current_presence
FROM contact_conversations AS cc
LEFT JOIN contacts AS c ON cc.contact = c._id
where cc.conversation = ? and cc.contact != ?
""", conversationId, sources.localContactService.bareJid).use { cursor ->
            val set: MutableSet<OccupantQueryRow> =
                LinkedHashSet()
            // Rows are added in cursor order, which the LinkedHashSet preserves.
            while (cursor.moveToNext()) {
                val jid = cursor.getStringOrNull("jid")!!
                val postNominal = cursor.getStringOrNull("post_nominal")
                // A null full name becomes an empty string before ViewUtils.appendWord adds the
                // post-nominal.
                val fullName = ViewUtils.appendWord(cursor.getString("full_name", ""), postNominal)!!
                // A missing presence uses ordinal 4. A stored value outside Presence's range, such
                // as -1 or the enum's size, becomes an IllegalArgumentException and fails the
                // query.
                val presenceValue = cursor.getIntOrDefault("current_presence", 4)
                val presence = try {
                    Presence.values()[presenceValue]
                } catch (e: IndexOutOfBoundsException) {
                    throw IllegalArgumentException("No enum value for '$presenceValue'")
                }
                set.add(OccupantQueryRow(jid, fullName, presence))
            }
            // The set is complete before use closes the cursor on return.
            return Single.just(set)
        }
    }
}
