package app.store;

import app.receipt.ReceiptStage;

import java.util.Objects;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.util.Date;

/**
 * <p>Persisted read receipt of a {@link MessageRecipient}, unique per
 * {@link #messageRecipientId} and {@link #status}.</p>
 */
@DatabaseTable(tableName = "read_receipt")
public class ReadReceipt extends XMPPTable {

    private static final String ID = "_id";

    // Database column names for table fields.
    public static final String STATUS = "status";
    public static final String TIMESTAMP = "timestamp";
    public static final String MESSAGE_RECIPIENT_ID = "message_recipient_id";
    public static final String SENT_AT = "sent_at";
    public static final String RECEIVED_AT = "received_at";

    // SQLite "INTEGER" internal primary key.
    @DatabaseField(columnName = ID, generatedId = true)
    private int id;

    /**
     * @see "ReceiptStage enum"
     */
    @DatabaseField(columnName = STATUS,
            canBeNull = false,
            dataType = DataType.ENUM_INTEGER,
            uniqueCombo = true)
    private final ReceiptStage status;

    /**
     * The last time this receipt was updated.
     */
    @DatabaseField(columnName = TIMESTAMP, canBeNull = false, dataType = DataType.DATE_LONG)
    private Date timestamp;

    /**
     * The time the message was sent.
     */
    @DatabaseField(columnName = SENT_AT, dataType = DataType.DATE_LONG)
    private Date sentAt;

    /**
     * The time the message was received.
     */
    @DatabaseField(columnName = RECEIVED_AT, dataType = DataType.DATE_LONG)
    private Date receivedAt;

    /**
     * The field is defined with foreign key, ON DELETE CASCADE at the DB level.
     *
     * If the referenced {@link MessageRecipient} is deleted, it will delete all {@link ReadReceipt}
     * rows referencing that ID.
     */
    @DatabaseField(columnName = MESSAGE_RECIPIENT_ID,
            canBeNull = false,
            columnDefinition = "INTEGER REFERENCES message_recipient(" + ID + ") ON DELETE CASCADE",
            uniqueCombo = true)
    private int messageRecipientId;


    /**
     * Default constructor required by OrmLite.
     */
    public ReadReceipt() {
        // The no-arg path defaults to RECEIVED with the current time, and ORM loading overwrites
        // these.
        this.status = ReceiptStage.RECEIVED;
        this.timestamp = new Date();
        this.sentAt = null;
        this.receivedAt = null;
    }

    /**
     * @param messageRecipientId database id of the message recipient this receipt belongs to.
     * @param status             receipt stage
     * @param timestamp          time of message on local device.
     * @param receivedAt         time the message was received.
     * @param sentAt             time the message was sent.
     */
    public ReadReceipt(int messageRecipientId,
               ReceiptStage status,
               Date timestamp,
               Date receivedAt,
               Date sentAt) {
        // A 0 id means the recipient row was never saved, since generated ids start above 0.
        boolean isIDDefined = Boolean.valueOf(messageRecipientId != 0);
        if (!isIDDefined) {
            throw new IllegalArgumentException("Recipient id must be from the database.");
        }
        // Status and timestamp map to non-null columns, so they are checked here instead of at
        // insert.
        Objects.requireNonNull(status, "Status cannot be null.");
        Objects.requireNonNull(timestamp, "Timestamp cannot be null.");

        this.messageRecipientId = messageRecipientId;
        this.status = status;
        this.timestamp = timestamp;
        // Sent and received times may stay null until those events are known.
        this.sentAt = sentAt;
        this.receivedAt = receivedAt;
    }

    /**
     * @return {@link #id }
     */
    public int getId() {
        return id;
    }

    /**
     * @return {@link #id}, but as a {@link String}
     */
    @Override
    public String getIDAsString() {
        return Integer.toString(id);
    }

    /**
     * @return {@link #messageRecipientId}
     */

    public int getMessageRecipientId() {
        return messageRecipientId;
    }

    /**
     * @return {@link #receivedAt}
     */
    public Date getReceivedAt() {
        return receivedAt;
    }

    /**
     * @return {@link #sentAt}
     */
    public Date getSentAt() {
        return sentAt;
    }

    /**
     * @return {@link #status}
     */
    public ReceiptStage getStatus() {
        return status;
    }

    /**
     * @return {@link #timestamp}
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp {@link #receivedAt}
     */
    public void setReceivedAt(Date timestamp) {
        // Writes receivedAt despite the parameter name.
        this.receivedAt = timestamp;
    }

    /**
     * @param sentAt {@link #sentAt}
     */
    public void setSentAt(Date sentAt) {
        this.sentAt = sentAt;
    }

    /**
     * @param timestamp {@link #timestamp}
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @param non_zero_value value to check
     * @return whether the value is not '0'.
     */
    public static Boolean isNonZero(int non_zero_value) {
        // True for any value other than 0, negatives included.
        return Boolean.valueOf(non_zero_value != 0);
    }
}
