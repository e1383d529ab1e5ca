/*
 * Persists alerts as ORMLite rows in the alerts table. Each row holds a response status, a
 * priority, timing, type flags and coverage details, and owns a collection of name/value
 * parameters kept in their own table. Instances come from the constructors, or from ORMLite
 * through the no-arg constructor, and callers then read and update fields through the accessors.
 * The static helpers findAlert and deleteAlert work through a DatabaseHelper and log database
 * failures instead of throwing them. Alerts are compared by their UUID string, not by database ID.
 */
package app.alerts;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import app.log.Logger2;
import java.sql.SQLException;

/**
 * Column names come from the string constants below, so changing a constant changes which column
 * its field maps to.
 */
@DatabaseTable(tableName = "alerts")
public class Alert extends XMPPTable
{
    private static final String TAG = "Alert";
    public static final String ID = "_id";
    private static final String SERVER_IDENTIFIER = "server_identifier";
    private static final String BODY = "body";
    public static final String STATUS = "status";
    public static final String PRIORITY = "priority";
    public static final String DATE = "date";
    public static final String NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String ACCEPTED_BY = "accepted_by";
    private static final String PARAMETERS = "parameters";
    private static final String UUID = "uuid";
    public static final String SUPERSEDED = "superseded";
    private static final String EVENT = "event";
    private static final String EFFECTIVE = "effective";
    private static final String MASS_ALERT = "mass_alert";
    private static final String MCR_ALERT = "mcr_alert";
    private static final String NONE_ALERT = "none_alert";
    private static final String MULTIPLE_ACCEPTS = "multipleAccepts";
    private static final String DELAYED_RESPONSES = "delayedResponses";
    private static final String COVERAGE_ID = "coverage_id";
    private static final String COVERAGE_REQUESTER = "coverage_requester";
    private static final String COVERAGE_REQUESTEE = "coverage_requestee";
    private static final String COVERAGE_START_TIME = "coverage_start_time";
    private static final String COVERAGE_END_TIME = "coverage_end_time";
    private static final String BROADCAST_TYPE = "broadcast_type";

    /**
     * Only NO_RESPONSE counts as unhandled in isAlertHandled. The status field has no explicit
     * data type, so ORMLite stores the constant's name, and renaming a constant breaks the match
     * with rows already saved.
     */
    public enum ResponseStatus
    {
        NO_RESPONSE, ACCEPTED, ACCEPTED_AND_CALLED, DECLINED, MCR_RESPONDED, VIEWED, CANCELED, RESUMED
    }

    /**
     * The priority field uses ENUM_INTEGER, so the ordinal is stored (HIGH as 3), and inserting or
     * reordering constants changes the meaning of saved rows.
     */
    public enum Priority
    {
        NONE, LOW, MEDIUM, HIGH;

        /**
         * Maps a severity label regardless of case: "Severe" lowercases to "severe" and gives
         * MEDIUM, "EXTREME" gives HIGH, "moderate" gives LOW, and any other text gives NONE. The
         * label must not be null, because toLowerCase is called on it.
         */
        public static Priority fromLabel(String label)
        {
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            label = label.toLowerCase(Locale.ROOT);
            switch(label) {
                case "severe":
                    return MEDIUM;
                case "extreme":
                    return HIGH;
                case "moderate":
                    return LOW;
                default:
                    return NONE;
            }
        }
    }
    /**
     * The database generates this on insert; it stays 0 on an alert not yet created, so
     * getIDAsString then returns "0".
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @DatabaseField(generatedId = true, columnName = ID)
    private int id;
    @DatabaseField(columnName = BODY)
    private String body = "";
    @DatabaseField(columnName = SERVER_IDENTIFIER)
    private String serverIdentifier = "";
    @DatabaseField(columnName = STATUS)
    private ResponseStatus status = ResponseStatus.NO_RESPONSE;
    @DatabaseField(columnName = PRIORITY, dataType = DataType.ENUM_INTEGER)
    private Priority priority = Priority.NONE;
    /**
     * DATE_LONG stores epoch milliseconds; both argument constructors overwrite this default with
     * their date argument.
     */
    @DatabaseField(columnName = DATE, dataType = DataType.DATE_LONG)
    private Date date = new Date();
    @DatabaseField(columnName = NOTIFICATION_DISMISSED)
    private boolean notificationDismissed;
    @DatabaseField(columnName = ACCEPTED_BY)
    private String acceptedBy;
    /**
     * eager = true loads the parameters whenever the alert is read; on an alert built in code this
     * stays null until getParameters assigns an empty collection.
     */
    @ForeignCollectionField(columnName = PARAMETERS, eager = true)
    private ForeignCollection<AlertParameter> parameters;
    /**
     * Kept as a string; each new object starts with a random UUID, which loading from the database
     * or setUuid replaces.
     */
    @DatabaseField(columnName = UUID)
    private String uuid = java.util.UUID.randomUUID().toString();
    @DatabaseField(columnName = SUPERSEDED)
    private boolean superseded = false;
    @DatabaseField(columnName = EVENT)
    private String event;
    @DatabaseField(columnName = EFFECTIVE, dataType = DataType.DATE_LONG)
    private Date effective;
    @DatabaseField(columnName = MASS_ALERT)
    private boolean isMassAlert;
    @DatabaseField(columnName = MCR_ALERT)
    private boolean isMCRAlert;
    @DatabaseField(columnName = NONE_ALERT)
    private boolean isNoneTypeAlert;
    @DatabaseField(columnName = MULTIPLE_ACCEPTS)
    private boolean isMultipleAcceptAlert;
    @DatabaseField(columnName = DELAYED_RESPONSES)
    private boolean hasDelayedResponses;
    @DatabaseField(columnName = COVERAGE_ID)
    private String coverageId;
    @DatabaseField(columnName = COVERAGE_REQUESTER)
    private String coverageRequester;
    @DatabaseField(columnName = COVERAGE_REQUESTEE)
    private String coverageRequestee;
    @DatabaseField(columnName = COVERAGE_START_TIME)
    private String coverageStartTime;
    @DatabaseField(columnName = COVERAGE_END_TIME)
    private String coverageEndTime;
    @DatabaseField(columnName = BROADCAST_TYPE)
    private String broadcastType;

    @SuppressWarnings("unused")
    public Alert()
    {
        // OrmLite needs no-arg constructor.
    }

    /**
     * Delete all object data related to an alert.
     */
    public static void deleteAlert(DatabaseHelper dbHelper, Alert alert) {
        // Removes each parameter row, then every care team row whose alert_id matches this alert's
        // ID; a null alert does nothing. On SQLException or IllegalStateException the error is
        // logged and the method returns normally, possibly after only part of the removal.
        try {
            if (alert != null) {
                // Delete parameters
                Collection<AlertParameter> parameters = alert.getParameters(dbHelper);
                for (AlertParameter parameter : parameters) {
                    dbHelper.removeSafe(parameter);
                }
                // Empties the collection held by the alert so it no longer lists the removed
                // parameters.
                parameters.clear();
                //Delete careteam entries
                dbHelper.getDao(CareTeamEntry.class).delete(CareTeamEntry.getCareTeamEntries(dbHelper, alert.getIDAsString()));
            }
        } catch (SQLException | IllegalStateException e) {
            Logger2.getInstance().error(TAG, "Failed to delete alert", e);
        }
    }

    /**
     * Find an alert that has a matching ID, or return null on error.
     */
    public static Alert findAlert(DatabaseHelper dbHelper, String alertId) {
        // Returns null both when no row has this ID and when the query fails, so callers cannot
        // tell the two apart.
        try {
            return dbHelper.<com.j256.ormlite.dao.Dao<Alert, String>, Alert>getDao(Alert.class).queryForId(alertId);
        } catch (SQLException | IllegalStateException e) {
            Logger2.getInstance().error(TAG, "Unable to get alert", e);
            return null;
        }
    }

    /**
     * Builds a new unanswered alert: NO_RESPONSE, no event or effective date, every type flag
     * false, a fresh random UUID and no coverage or broadcast data.
     */
    public Alert(String body, Priority priority, Date date, String serverIdentifier)
    {
        this(body, priority, date, serverIdentifier, ResponseStatus.NO_RESPONSE, null, null, false, false, false, false, false, java.util.UUID.randomUUID(), null, null, null, null, null, null);
    }

    /**
     * uuid must not be null, since setUuid calls toString on it.
     */
    public Alert(String body, Priority priority, Date date, String serverIdentifier, ResponseStatus status, String event, Date effective,
          boolean isMassAlert, boolean isMCRAlert, boolean isNoneTypeAlert, boolean isMultipleAcceptAlert, boolean hasDelayedResponses, UUID uuid,
          String coverageId, String coverageRequester, String coverageRequestee, String coverageStartTime, String coverageEndTime, String broadcastType)
    {
        setBody(body);
        this.priority = priority;
        this.date = date;
        this.serverIdentifier = serverIdentifier;
        this.status = status;
        this.event = event;
        this.effective = effective;
        this.isMassAlert = isMassAlert;
        this.isMCRAlert = isMCRAlert;
        this.isNoneTypeAlert = isNoneTypeAlert;
        this.isMultipleAcceptAlert = isMultipleAcceptAlert;
        this.hasDelayedResponses = hasDelayedResponses;
        setUuid(uuid);
        this.coverageId = coverageId;
        this.coverageRequester = coverageRequester;
        this.coverageRequestee = coverageRequestee;
        this.coverageStartTime = coverageStartTime;
        this.coverageEndTime = coverageEndTime;
        this.broadcastType = broadcastType;
    }

    public String getAcceptedBy()
    {
        return acceptedBy;
    }

    public void setAcceptedBy(String acceptedBy)
    {
        this.acceptedBy = acceptedBy;
    }

    public String getBody()
    {
        return body;
    }

    public ResponseStatus getStatus()
    {
        return status;
    }

    public void setStatus(ResponseStatus status)
    {
        this.status = status;
    }

    public Priority getPriority()
    {
        return priority;
    }

    public void setPriority(Priority priority)
    {
        this.priority = priority;
    }

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        this.date = date;
    }

    public void setNotificationDismissed(boolean notificationDismissed)
    {
        this.notificationDismissed = notificationDismissed;
    }

    public String getServerIdentifier()
    {
        return serverIdentifier;
    }

    /**
     * {@inheritDoc}
     *
     * @return The alert ID (a database type column field) as a string.
     */
    @Override
    public String getIDAsString()
    {
        // Returns the generated ID as text, e.g. "42"; deleteAlert uses this value as the alert_id
        // when it looks up care team rows.
        return Integer.toString(id);
    }

    @SuppressWarnings("unused")
    public int getID()
    {
        return id;
    }

    private void setBody(String body)
    {
        this.body = body;
    }

    /**
     * If no collection is set yet, asks the DAO to assign an empty foreign collection, so items
     * can be added and saved against this alert. A SQLException there is logged and the field is
     * returned as it is, which can be null.
     */
    public ForeignCollection<AlertParameter> getParameters(DatabaseHelper dbHelper) {
        try {
            if (parameters == null) {
                dbHelper.getDao(Alert.class).assignEmptyForeignCollection(this, PARAMETERS);
            }
        }
        catch (SQLException e) {
            Logger2.getInstance().error(TAG, "Unable to create empty parameters collection.", e);
        }
        return parameters;
    }

    public void setParameters(ForeignCollection<AlertParameter> parameters) {
        this.parameters = parameters;
    }

    public boolean isAlertHandled()
    {
        // Any status other than NO_RESPONSE means the alert was handled.
        return status != ResponseStatus.NO_RESPONSE;
    }

    public UUID getUuid()
    {
        // Parses the stored string on each call; a malformed stored value throws
        // IllegalArgumentException.
        return java.util.UUID.fromString(uuid);
    }

    public void setUuid(UUID uuid)
    {
        this.uuid = uuid.toString();
    }

    public boolean equalsAlert(Alert alert)
    {
        // Alerts match when their UUID strings match, whatever their database IDs; alert must not
        // be null.
        return Objects.equals(uuid, alert.uuid);
    }

    public boolean isSuperseded()
    {
        return superseded;
    }

    public void setSuperseded(boolean superseded)
    {
        this.superseded = superseded;
    }

    public String getEvent() {
        return event;
    }

    public Date getEffective() {
        return effective;
    }

    public boolean isMassAlert() {
        return isMassAlert;
    }

    public boolean isMCRAlert() {
        return isMCRAlert;
    }

    public boolean isNoneTypeAlert() {
        return isNoneTypeAlert;
    }

    public boolean isMultipleAcceptAlert() {
        return isMultipleAcceptAlert;
    }

    public boolean hasDelayedResponses() {
        return hasDelayedResponses;
    }

    public void setMassAlert(boolean isMassAlert) {
        this.isMassAlert = isMassAlert;
    }

    public void setNoneTypeAlert(boolean isNoneTypeAlert) {
        this.isNoneTypeAlert = isNoneTypeAlert;
    }

    public void setMultipleAcceptAlert(boolean multipleAcceptAlert) {
        isMultipleAcceptAlert = multipleAcceptAlert;
    }

    public void setHasDelayedResponses(boolean hasDelayedResponses) {
        this.hasDelayedResponses = hasDelayedResponses;
    }

    public String getCoverageId()
    {
        return coverageId;
    }

    public String getCoverageRequester() {
        return coverageRequester;
    }

    public String getCoverageRequestee() {
        return coverageRequestee;
    }

    public String getCoverageStartTime() {
        return coverageStartTime;
    }

    public String getCoverageEndTime() {
        return coverageEndTime;
    }

    public String getBroadcastType() {
        return broadcastType;
    }

    public void setCoverageId(String coverageId) {
        this.coverageId = coverageId;
    }

    public void setCoverageRequester(String coverageRequester) {
        this.coverageRequester = coverageRequester;
    }

    public void setCoverageRequestee(String coverageRequestee) {
        this.coverageRequestee = coverageRequestee;
    }

    public void setCoverageStartTime(String coverageStartTime) {
        this.coverageStartTime = coverageStartTime;
    }

    public void setCoverageEndTime(String coverageEndTime) {
        this.coverageEndTime = coverageEndTime;
    }

    public void setBroadcastType(String broadcastType) {
        this.broadcastType = broadcastType;
    }
}
