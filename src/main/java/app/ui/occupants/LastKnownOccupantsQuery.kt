/*
 * Reads a conversation's occupants from contact_conversations, left-joined to contacts for
 * presence, and wraps the rows in a Single. All work happens inside get, so when wrapped in
 * Single.defer the query runs again on every subscription instead of once at construction.
 */
package app.ui.occupants

import app.alerts.Contact
import app.util2.ViewUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

internal class LastKnownOccupantsQuery(
        private val repository: OccupantRepository,
        private val conversationId: String
) : Supplier<Single<List<ExistingOccupantRow>>> {
    override fun get(): Single<List<ExistingOccupantRow>> {
        // The left join keeps conversation links whose contact has no row in contacts, so their
        // presence column comes back null.
        val cursor = repository.databaseHelper.rawQuery("""
SELECT cc.contact AS contact_jid,
       cc.conversation AS conversation_id,
       c.presence AS contact_presence
FROM contact_conversations AS cc
LEFT JOIN contacts AS c ON cc.contact = c._id
WHERE cc.conversation = ?
""", conversationId)
        // use closes the cursor even when reading a row throws.
        val result = cursor.use {
            val rows = ArrayList<ExistingOccupantRow>()
            while (cursor.moveToNext()) {
                val contactJid = ViewUtils.getColumnStringOrDefault(cursor, "contact_jid", "")
                val rowConversationId = ViewUtils.getColumnStringOrDefault(cursor, "conversation_id", "")
                // Presence is stored as the enum's ordinal; a missing contact falls back to ordinal 4.
                val presenceIndex = ViewUtils.getIntOrDefault(cursor, "contact_presence", 4)
                val presence = try {
                    // Example: a stored index of 9 or -1 is outside the enum, and the
                    // IndexOutOfBoundsException is rethrown as IllegalArgumentException, which
                    // fails the Single.
                    Contact.Presence.values()[presenceIndex]
                } catch (e: IndexOutOfBoundsException) {
                    throw IllegalArgumentException("No enum value for '$presenceIndex'")
                }
                rows.add(ExistingOccupantRow(contactJid, rowConversationId, presence))
            }
            rows
        }
        // The rows are already fully read, so the Single only emits the finished list.
        return Single.just(result)
    }
}
