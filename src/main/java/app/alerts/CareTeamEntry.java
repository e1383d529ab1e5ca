/*
 * Records that a contact holds a named role on an alert, as a row in the care_team table.
 * getCareTeamEntries fetches all rows for one alert ID, and Alert.deleteAlert passes that list to
 * the DAO to delete them.
 */
package app.alerts;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.util.Collections;
import java.util.List;

import app.log.Logger2;
import java.sql.SQLException;

@DatabaseTable(tableName = "care_team")
public class CareTeamEntry extends XMPPTable {

    private static final String TAG = "CareTeamEntry";
    private static final String ID = "_id";
    private static final String CONTACT_ID = "contact_id";
    private static final String ALERT_ID = "alert_id";
    private static final String ROLE = "role";

    @SuppressWarnings({"CanBeFinal", "unused"})
    @DatabaseField(generatedId = true, columnName = ID)
    private int id;
    /**
     * Both links are required: a row cannot be stored without a contact and an alert.
     */
    @DatabaseField(canBeNull = false, foreign = true, columnName = CONTACT_ID)
    private Contact contact;
    @DatabaseField(canBeNull = false, foreign = true, columnName = ALERT_ID)
    private Alert alert;
    @DatabaseField(columnName = ROLE)
    private String role;

    @SuppressWarnings("unused")
    public CareTeamEntry() {
        // OrmLite needs no-arg constructor
    }

    public CareTeamEntry(Contact contact, Alert alert, String role) {
        this.contact = contact;
        this.alert = alert;
        this.role = role;
    }

    /**
     * Matches alert_id against alertId through a SelectArg, so the value is bound as a query
     * argument and is not pasted into the SQL text. On a database error it logs and returns an
     * immutable empty list, so callers must not add to the result.
     */
    public static List<CareTeamEntry> getCareTeamEntries(DatabaseHelper dbHelper, String alertId) {
        List<CareTeamEntry> result;
        try {
            result = dbHelper.getDao(CareTeamEntry.class).queryBuilder()
                    .where()
                    .eq(ALERT_ID, new SelectArg(alertId))
                    .query();
        } catch (SQLException | IllegalStateException e) {
            result = Collections.emptyList();
            Logger2.getInstance().error(TAG, "Failed to getCareTeamEntries.", e);
        }
        return result;
    }

    @Override
    public String getIDAsString() {
        return Integer.toString(id);
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
