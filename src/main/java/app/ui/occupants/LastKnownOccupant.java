package app.ui.occupants;

import app.alerts.Contact;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

/**
 * Stored row of a contact's presence as last seen in a conversation; OccupantRepository writes one
 * per occupant and deletes them by the "conversation" column.
 */
@DatabaseTable(tableName = "last_known_occupants")
public class LastKnownOccupant extends XMPPTable {
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "contact", canBeNull = false)
    private String contactJid;

    @DatabaseField(columnName = "conversation", canBeNull = false, index = true)
    private String conversationId;

    @DatabaseField(columnName = "presence")
    private Contact.Presence presence;

    LastKnownOccupant() {
    }

    public LastKnownOccupant(String contactJid, String conversationId, Contact.Presence presence) {
        this.contactJid = contactJid;
        this.conversationId = conversationId;
        this.presence = presence;
    }

    @Override
    public String getIDAsString() {
        return Integer.toString(id);
    }
}
