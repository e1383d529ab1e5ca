/*
 * Tells whether a conversation's newest received message is still unread by the local user, in two
 * queries. findRecent picks the latest message whose type marks it incoming or a system delivery
 * or response, then isUnread checks the local user's receipt rows for it. The message counts as
 * unread when no receipt row exists or the highest stored stage ordinal is RECEIVED's; any other
 * highest ordinal counts as read.
 */
package app.receipt;

import android.database.Cursor;

import java.util.Date;
import java.util.UUID;

import app.alerts.Conversation;
import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;
import app.conversation.MessageSessionResolver;
import app.util.CursorHelper;

/**
 * Finds a conversation's latest received message when the local user has not read it yet.
 */
public class RecentUnreadMessageRepository implements MessageSessionResolver {
    public final DatabaseHelper databaseHelper;
    public final LocalContactService localContactService;

    public RecentUnreadMessageRepository(DatabaseHelper databaseHelper, LocalContactService localContactService) {
        this.databaseHelper = databaseHelper;
        this.localContactService = localContactService;
    }

    /**
     * The conversation's latest received message if it is unread, else null.
     */
    @Override
    public RecentUnreadMessageRow findRecent(Conversation conversation) {
        // The LIKE prefixes take every message type name starting with INCOMING, SYSTEM_DELIVERY
        // or SYSTEM_RESPONSE; only the single newest by received_date is checked, so an older
        // unread message behind a read newest one is never returned.
        try (Cursor cursor = databaseHelper.rawQuery(
                "SELECT m.uuid, m.conversation, m.received_date\n"
                        + "FROM messages AS m\n"
                        + "WHERE m.conversation = ?\n"
                        + "  AND (m.message_type LIKE 'INCOMING%' OR m.message_type LIKE 'SYSTEM_DELIVERY%'\n"
                        + "       OR m.message_type LIKE 'SYSTEM_RESPONSE%')\n"
                        + "ORDER BY m.received_date DESC\n"
                        + "LIMIT 1",
                conversation.getIDAsString())) {
            CursorHelper helper = new CursorHelper(cursor);
            // A conversation with no such message yields null.
            if (!helper.moveToFirst()) {
                return null;
            }
            // The row is built only when the message is unread; otherwise null.
            return isUnread(helper.getUuid("uuid"))
                    ? new RecentUnreadMessageRow(helper.getStringOrNull("conversation"), helper.getUuid("uuid"),
                    helper.getDate("received_date"))
                    : null;
        }
    }

    private boolean isUnread(UUID messageUuid) {
        try (Cursor cursor = databaseHelper.rawQuery(
                "SELECT MAX(rr.status) AS status\n"
                        + "FROM message_recipient AS mr\n"
                        + "INNER JOIN read_receipt AS rr ON rr.message_recipient_id = mr._id\n"
                        + "WHERE mr.contact_jid = ? AND mr.message_uuid = ?",
                localContactService.getBareJid(), messageUuid.toString())) {
            // Three unread cases: no row, a NULL maximum (MAX over no joined rows gives one NULL
            // row), or a top ordinal equal to RECEIVED's. E.g. a user with only a RECEIVED row is
            // unread; adding a row of a stage with a higher ordinal makes it read.
            return !cursor.moveToFirst() || cursor.isNull(0) || cursor.getInt(0) == ReceiptStage.RECEIVED.ordinal();
        }
    }

    /**
     * A conversation's latest unread message: its conversation, its uuid and when it was received.
     */
    public static final class RecentUnreadMessageRow {
        /**
         * Read from the message row's conversation column as a string.
         */
        public final String conversationId;
        public final UUID messageId;
        public final Date receivedDate;

        public RecentUnreadMessageRow(String conversationId, UUID messageId, Date receivedDate) {
            this.conversationId = conversationId;
            this.messageId = messageId;
            this.receivedDate = receivedDate;
        }
    }
}
