/*
 * Reads the latest call recorded among one conversation's messages and returns its call-to and
 * call-from addresses and names as a Single of CallLogInMessage.
 */
package app.conversation

import app.util2.ViewUtils
import app.di.conversation.CallLogInMessage

internal class CallHistoryQuery(private val database: ConversationRepository, private val conversationJid: String) : io.reactivex.rxjava3.functions.Supplier<io.reactivex.rxjava3.core.Single<CallLogInMessage>> {
    /**
     * Only message types containing CALL count, and types starting with PRESENCE are excluded; the
     * use block closes the cursor, so every column is read out before the Single is returned.
     */
    override fun get() = database.databaseHelper.rawQuery("""
            SELECT MAX(m.received_date) AS received_date,
                   m.call_to AS call_to_jid,
                   m.call_to_name AS call_to_name,
                   m.call_from AS call_from_jid,
                   m.call_from_name AS call_from_name
            FROM messages AS m
            WHERE m.message_type LIKE '%%CALL%%' AND m.message_type NOT LIKE 'PRESENCE%%' AND m.conversation = ?
        """,
            conversationJid).use {
      // An aggregate query with no GROUP BY returns one row even when no message matches, with
      // every column NULL; the empty CallLogInMessage covers a cursor with no row at all.
      if (it.moveToNext()) io.reactivex.rxjava3.core.Single.just(
            CallLogInMessage(
                  ViewUtils.getColumnString(it, "call_to_jid"),
                  ViewUtils.getColumnString(it, "call_to_name"),
                  ViewUtils.getColumnString(it, "call_from_jid"),
                  ViewUtils.getColumnString(it, "call_from_name")))
      else io.reactivex.rxjava3.core.Single.just(CallLogInMessage())
    }
}
