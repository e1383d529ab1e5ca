/*
 * Maps one row of the acknowledgements table through ORMLite, pairing a message with an
 * acknowledged flag. The message column stores the message's _id and is unique, so each message
 * has at most one row. The database deletes that row when its message is deleted, through ON
 * DELETE CASCADE. getIDAsString returns the generated integer key as text.
 */
package app.acknowledgement;

import app.alerts.Cached;
import app.alerts.Message2;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

@Cached(cache = false)
@DatabaseTable(tableName = "acknowledgements")
public class Acknowledgement extends XMPPTable {

    public static final String MESSAGE = "message";
    public static final String ACKNOWLEDGED = "acknowledged";

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    @DatabaseField(columnName = MESSAGE, unique = true, foreign = true,
            columnDefinition = "INTEGER REFERENCES messages(_id) ON DELETE CASCADE")
    private Message2 message;

    @DatabaseField(columnName = ACKNOWLEDGED)
    private boolean acknowledged;

    /**
     * No-argument constructor, which ORMLite needs to create instances when it reads rows.
     */
    public Acknowledgement() {
    }

    @Override
    public String getIDAsString() {
        return String.valueOf(id);
    }


    public Message2 getMessage() {
        return message;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public Acknowledgement(Message2 message, boolean acknowledged) {
        this.message = message;
        this.acknowledged = acknowledged;
    }

    public Acknowledgement(app.message.repository.acknowledgement.Acknowledgement acknowledgement) {
        this.message = acknowledgement.message;
        this.acknowledged = acknowledgement.acknowledged;
    }
}
