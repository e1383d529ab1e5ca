/*
 * Reads the expired flag, role and conversation type for one conversation id into a
 * ConversationRowRepository.Row. It is wrapped in Maybe.defer, so the query runs on each
 * subscription. The result is a Maybe holding the row, or an empty Maybe when no conversation has
 * that id. Stored role or type names that are missing or unknown fall back to defaults instead of
 * failing.
 */
package app.chat.ui

import app.alerts.Conversation
import app.util2.ViewUtils

internal class ConversationRowLoader(private val database: ConversationRowRepository, private val conversationId: String) : io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Maybe<*>> {
    override fun get(): io.reactivex.rxjava3.core.Maybe<*> {
        val sql = "\nSELECT c.expired,\n       c.role,\n       c.conversation_type\nFROM conversations AS c\nWHERE c._id = ?\n"
        val cursor = database.databaseHelper.rawQuery(sql, conversationId)

        // use closes the cursor on both the normal return and an exception. The Maybe is built
        // before leaving the block, so it never reads from a closed cursor.
        cursor.use {
            val expiredIndex = cursor.getColumnIndex("expired")
            val roleIndex = cursor.getColumnIndex("role")
            val typeIndex = cursor.getColumnIndex("conversation_type")
            val result: io.reactivex.rxjava3.core.Maybe<*>

            // Only the first matching row is read; the query filters on _id.
            if (cursor.moveToNext()) {
                val expired = ViewUtils.getBooleanAt(cursor, expiredIndex)
                val roleName = cursor.getString(roleIndex)
                // Enum valueOf is case-sensitive and throws for unknown names. Example:
                // "MODERATOR" maps to Role.MODERATOR, while "moderator" or null becomes VISITOR
                // below.
                var role: Conversation.Role? = if (roleName != null) {


                    try {
                        Conversation.Role.valueOf(roleName)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else {
                    null
                }

                if (role == null) {
                    role = Conversation.Role.VISITOR
                }

                val typeName = cursor.getString(typeIndex)
                val parsedType: Conversation.ConversationType? = if (typeName != null) {


                    try {
                        Conversation.ConversationType.valueOf(typeName)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else {
                    null
                }

                // A null or unrecognised type name becomes ONE_ON_ONE.
                val type = parsedType ?: Conversation.ConversationType.ONE_ON_ONE

                val row = ConversationRowRepository.Row(expired, role, type)

                result = io.reactivex.rxjava3.core.Maybe.just(row)

            } else {
                // No row for this id gives a Maybe that completes without emitting.
                result = io.reactivex.rxjava3.core.Maybe.empty<Any>()
            }

            return result
        }
    }

}
