/*
 * Loads the receipts that still need sending and groups them by conversation. A raw SQL query
 * selects read_receipt rows with no received time whose sent time is unset or more than 20 seconds
 * old, joined through message_recipient and messages to their conversation. Each row is bucketed
 * by conversation ID, and each ID is then replaced by the Conversation loaded through the ORMLite
 * Dao. The resulting Map<Conversation, List<ReadReceipt>> is returned from call.
 */
package app.receipt;

import app.alerts.Conversation;
import app.util.CursorHelper;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class ReceiptQueryCallable implements Callable {

    public final ReadReceiptQueueService receiptStore;

    public ReceiptQueryCallable(ReadReceiptQueueService readReceiptQueueService) {
        this.receiptStore = readReceiptQueueService;
    }

    @Override
    public final Object call() throws Exception {
        ReadReceiptQueueService store = this.receiptStore;

        // Receipts sent within the last 20 seconds are left out
        Date date = new Date(System.currentTimeMillis() - 20000);
        ReadReceiptRepository repository = store.readReceiptRepository;
        HashMap<String, List<ReadReceipt>> receiptsByConversationId = new HashMap<>();
        // The cutoff is bound as a string of epoch milliseconds: with now at 100000 the cutoff is
        // 80000, so sent_at 79999 qualifies and 80000 does not. Because conversation_type <>
        // 'MASS_ALERT' is not true for NULL, rows with no matching conversation in the LEFT JOINs
        // are dropped along with mass-alert ones.
        try (CursorHelper cursor = new CursorHelper(repository.databaseHelper.rawQuery("\nSELECT rr.*,\n       mr.*,\n       c._id AS conversation_id\nFROM read_receipt AS rr\nINNER JOIN (\n             SELECT message_recipient_id AS message_recipient_id\n             FROM read_receipt\n             GROUP BY message_recipient_id\n           ) AS max_rr ON max_rr.message_recipient_id = rr.message_recipient_id\nLEFT JOIN message_recipient AS mr ON rr.message_recipient_id = mr._id\nLEFT JOIN messages AS m ON mr.message_uuid = m.uuid\nLEFT JOIN conversations AS c ON m.conversation = c._id\nWHERE (rr.received_at IS NULL OR rr.received_at = 0)\n  AND (rr.sent_at IS NULL OR rr.sent_at < ?)\n  AND c.conversation_type <> 'MASS_ALERT'\n",
                String.valueOf(date.getTime())))) {
            // Try-with-resources closes the cursor even if reading a row throws, and the loop also
            // stops if the cursor is closed early.
            while (!cursor.isClosed() && cursor.moveToNext()) {
                // conversation_id is the query's alias for c._id. Receipts of the same
                // conversation share one list, kept in cursor order.
                String conversationId = cursor.getString(cursor.getColumnIndex("conversation_id"));
                List<ReadReceipt> receipts = receiptsByConversationId.get(conversationId);
                if (receipts == null) {
                    receipts = new ArrayList<>();
                    receiptsByConversationId.put(conversationId, receipts);
                }
                receipts.add(repository.readReceiptFromCursor(cursor));
            }
        }

        Map<Conversation, List<ReadReceipt>> conversationsWithReadReceipts = new HashMap<>();
        Dao dao = repository.databaseHelper.getDao(Conversation.class);
        for (Map.Entry<String, List<ReadReceipt>> entry : receiptsByConversationId.entrySet()) {
            // This makes one Dao lookup per distinct conversation ID, after the cursor is closed,
            // with the ID string as the key.
            Conversation conversation = (Conversation) dao.queryForId(entry.getKey());
            conversationsWithReadReceipts.put(conversation, entry.getValue());
        }

        // When no row matches, an empty map is returned rather than null.
        return conversationsWithReadReceipts;
    }
}
