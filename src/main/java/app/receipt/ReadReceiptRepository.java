/*
 * Persists and reads per-contact message receipts across two tables: a message_recipient row links
 * a contact to a message, and each read_receipt row records one stage for that recipient.
 * saveReadReceipt looks up the recipient and the stage row before creating either, so saving the
 * same contact, message and stage again updates rather than adds rows. findReadReceipt joins both
 * tables and hands the row to readReceiptFromCursor, which rebuilds the value object.
 */
package app.receipt;

import android.database.Cursor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import app.alerts.Contact;
import app.alerts.DatabaseHelper;
import app.store.MessageRecipient;
import app.util.CursorHelper;
import app.util.MessageTimeFormatter;

/**
 * Stores read receipts: one message_recipient row per contact and message, and one read_receipt
 * row per stage that contact reached for it.
 */
public class ReadReceiptRepository {
    public final DatabaseHelper databaseHelper;
    public final MessageTimeFormatter messageTimeFormatter;

    public ReadReceiptRepository(DatabaseHelper databaseHelper, MessageTimeFormatter messageTimeFormatter) {
        this.databaseHelper = databaseHelper;
        this.messageTimeFormatter = messageTimeFormatter;
    }

    /**
     * Reads one receipt from a row holding the read_receipt and message_recipient columns.
     */
    public ReadReceipt readReceiptFromCursor(CursorHelper cursor) {
        // The status column holds the stage's ordinal, so reordering ReceiptStage constants
        // changes what stored rows mean; an ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException.
        ReceiptStage status = ReceiptStage.values()[cursor.getInt(cursor.getColumnIndexOrThrow(app.store.ReadReceipt.STATUS))];
        // Contact and message come from the message_recipient columns, stage and times from
        // read_receipt, so the cursor's query must select both tables.
        return new ReadReceipt(cursor.getStringOrNull(MessageRecipient.CONTACT_JID), cursor.getUuid(MessageRecipient.MESSAGE_UUID),
                status, cursor.getDate(app.store.ReadReceipt.TIMESTAMP), cursor.getDate(app.store.ReadReceipt.RECEIVED_AT),
                cursor.getDate(app.store.ReadReceipt.SENT_AT));
    }

    /**
     * Creates the receipt, or updates the times of the stored one for the same contact, message
     * and stage; a receipt not yet received or sent keeps the stored one's times for those.
     */
    public void saveReadReceipt(ReadReceipt receipt) {
        try {
            // The recipient row has to exist first because the stage row stores its id.
            MessageRecipient recipient = findRecipient(receipt.contactJid, receipt.messageUuid);
            if (recipient == null) {
                recipient = new MessageRecipient(receipt.contactJid, receipt.messageUuid);
                databaseHelper.create(recipient);
            }
            // Matches on the recipient and the stage, so the same contact and message can hold one
            // row per stage.
            app.store.ReadReceipt stored = findStored(recipient, receipt.status);
            if (stored == null) {
                databaseHelper.create(new app.store.ReadReceipt(recipient.getId(), receipt.status, receipt.timestamp,
                        receipt.receivedAt, receipt.sentAt));
            } else {
                // The timestamp is always overwritten; e.g. saving an unsent receipt (receivedAt
                // and sentAt null) over a stored sent one refreshes its time but keeps the stored
                // sentAt.
                stored.setTimestamp(receipt.timestamp);
                if (receipt.receivedAt != null) {
                    stored.setReceivedAt(receipt.receivedAt);
                }
                if (receipt.sentAt != null) {
                    stored.setSentAt(receipt.sentAt);
                }
                databaseHelper.update(stored);
            }
        } catch (SQLException e) {
            // Database failures surface as an unchecked exception, so callers handle no
            // SQLException.
            throw new IllegalStateException("Unable to save read receipt", e);
        }
    }

    /**
     * The receipt of the given stage that the contact reached for the message, or null.
     */
    public ReadReceipt findReadReceipt(Contact contact, UUID messageUuid, ReceiptStage stage) {
        // The stage is compared by its ordinal passed as a string, the same encoding
        // readReceiptFromCursor decodes; the cursor is closed by the try block.
        try (Cursor cursor = databaseHelper.rawQuery(
                "SELECT rr.*, mr.* FROM read_receipt AS rr"
                        + " INNER JOIN message_recipient AS mr ON mr._id = rr.message_recipient_id"
                        + " WHERE mr.contact_jid = ? AND mr.message_uuid = ? AND rr.status = ?",
                contact.getJID(), messageUuid.toString(), String.valueOf(stage.ordinal()))) {
            CursorHelper helper = new CursorHelper(cursor);
            // Only the first matching row is read; no match yields null.
            return helper.moveToFirst() ? readReceiptFromCursor(helper) : null;
        }
    }

    private MessageRecipient findRecipient(String contactJid, UUID messageUuid) throws SQLException {
        Dao<MessageRecipient, Integer> dao = databaseHelper.getDao(MessageRecipient.class);
        List<MessageRecipient> found = dao.queryBuilder().where()
                .eq(MessageRecipient.CONTACT_JID, new SelectArg(contactJid)).and()
                .eq(MessageRecipient.MESSAGE_UUID, new SelectArg(messageUuid)).query();
        // Takes the first match if several exist; an empty result tells the caller to create the
        // recipient.
        return found.isEmpty() ? null : found.get(0);
    }

    private app.store.ReadReceipt findStored(MessageRecipient recipient, ReceiptStage stage) throws SQLException {
        Dao<app.store.ReadReceipt, Integer> dao = databaseHelper.getDao(app.store.ReadReceipt.class);
        List<app.store.ReadReceipt> found = dao.queryBuilder().where()
                .eq(app.store.ReadReceipt.MESSAGE_RECIPIENT_ID, recipient.getId()).and()
                .eq(app.store.ReadReceipt.STATUS, stage).query();
        // Takes the first match; null tells the caller to create the stage row instead of
        // updating.
        return found.isEmpty() ? null : found.get(0);
    }
}
