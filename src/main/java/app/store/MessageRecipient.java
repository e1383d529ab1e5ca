package app.store;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.util.UUID;

import java.util.Objects;

/**
 * <p>Links a message to one of its recipients. It represents the state of a given
 * message destined for a user on a remote device.</p>
 *
 * <p>{@link ReadReceipt}s reference {@link MessageRecipient} objects by id.</p>
 */
@DatabaseTable(tableName = "message_recipient")
public class MessageRecipient extends XMPPTable {

    public static final String ID = "_id";

    public static final String CONTACT_JID = "contact_jid";
    public static final String MESSAGE_UUID = "message_uuid";

    /**
     * Row id assigned by the database on insert; 0 until saved.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private int id;

    /**
     * Foreign key pointing to the contacts table.
     *
     * The field is defined with ON DELETE CASCADE set at the DB level.
     * If the referenced contact is deleted, it will delete all
     * message recipient rows referencing that ID.
     */
    @DatabaseField(columnName = CONTACT_JID,
            canBeNull = false,
            columnDefinition = "TEXT REFERENCES contacts(_id) ON DELETE CASCADE",
            uniqueCombo = true)
    private String contactJid;   // jid

    /**
     * The field is defined with foreign, ON DELETE CASCADE at the DB level.
     *
     * If the referenced message is deleted, it will delete all message recipient rows
     * referencing that ID.
     */
    @DatabaseField(columnName = MESSAGE_UUID,
            canBeNull = false,
            columnDefinition = "VARCHAR REFERENCES messages(uuid) ON DELETE CASCADE",
            index = true,
            uniqueCombo = true)
    private UUID messageUuid;

    /**
     * Default constructor required by OrmLite.
     */
    public MessageRecipient() {

    }

    /**
     * @param contactJid jid of the contact who is the recipient of the message.
     * @param messageUuid  the uuid of the message.
     */
    public MessageRecipient(String contactJid, UUID messageUuid) {
        // Both keys must be set before insert, since the columns are non-null.
        Objects.requireNonNull(contactJid, "Contact jid must be non null");
        Objects.requireNonNull(messageUuid, "Message uuid must be non null");

        this.contactJid = contactJid;
        this.messageUuid = messageUuid;

    }
    /**
     * @return id (or rowId) of the row. See ID constant for string representation of this key.
     */
    public int getId() {
        // Stays 0 for an unsaved row; ReadReceipt rejects 0 as a recipient id.
        return id;
    }

    /**
     * @return the id as a string.
     */
    @Override
    public String getIDAsString() {
        return String.valueOf(id);
    }

    /**
     * @return jid of the recipient contact.
     */
    public String getContactJid() {
        return contactJid;
    }

    public UUID getMessageUuid() {
        return messageUuid;
    }

}
