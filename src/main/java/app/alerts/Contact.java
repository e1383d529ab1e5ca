/*
 * Models a directory contact that ORMLite stores in the contacts table, keyed by its JID in
 * lowercase, and passes it between Android components by writing the whole object into a Parcel
 * with Java serialization. The nested Presence enum turns Smack presence packets or display labels
 * into one of six states, each with a label and a sort rank. Lookups strip any resource from a JID
 * and lowercase it so it matches the stored key. The class also adds coverage and department
 * fields, a populated check and a field-by-field comparison for callers that merge fresh directory
 * data into stored rows.
 */
package app.alerts;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger2;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

@DatabaseTable(tableName = "contacts")
public class Contact extends XMPPTable implements Parcelable, Serializable, Cloneable {

    private static final String TAG = "Contact";

    /**
     * The presence column stores these constants by ordinal, so inserting or reordering constants
     * changes what existing rows mean. The labels are shared: AVAILABLE and CHAT show "Available",
     * AWAY, DND and XA show "Unavailable", and UNAVAILABLE shows "Offline". The sort ranks 0, 1
     * and 2 follow the same grouping.
     */
    public enum Presence {
        AVAILABLE("Available", 0),
        AWAY("Unavailable", 1),
        CHAT("Available", 0),
        DND("Unavailable", 1),
        UNAVAILABLE("Offline", 2),
        XA("Unavailable", 1);
        private final String string;
        private final int sortOrder;

        Presence(String string, int sortOrder) {
            this.string = string;
            this.sortOrder = sortOrder;
        }

        /**
         * A mode on the packet wins over its type. Mode chat gives CHAT. Mode ordinal 1, or any
         * other ordinal not listed, breaks out of the switch and reaches the final return, which
         * gives AVAILABLE. With no mode, only type available gives AVAILABLE, and every other type
         * gives UNAVAILABLE.
         */
        public static Presence fromPresencePacket(org.jivesoftware.smack.packet.Presence toRead) {
            if (toRead.getMode() != null) {
                // mode ordinals: 0 chat, 2 away, 3 xa, 4 dnd; anything else counts as available
                switch (toRead.getMode().ordinal()) {
                    case 0:
                        return CHAT;
                    case 2:
                        return AWAY;
                    case 3:
                        return XA;
                    case 4:
                        return DND;
                    default:
                        break;                    }
            } else if (toRead.getType() == org.jivesoftware.smack.packet.Presence.Type.available) {
                return AVAILABLE;
            } else {
                return UNAVAILABLE;
            }

            // Reached only through the switch default, for mode ordinals outside 0, 2, 3 and 4.
            return Presence.AVAILABLE;
        }

        /**
         * Matches the display label rather than the constant name, ignores case, and takes the
         * first constant in declaration order. So "available" yields AVAILABLE and never CHAT,
         * "unavailable" yields AWAY, and "offline" yields UNAVAILABLE. Calling toString and then
         * fromString therefore turns CHAT into AVAILABLE, and DND or XA into AWAY. A null or
         * unmatched string logs a warning and yields UNAVAILABLE.
         */
        public static Presence fromString(String type) {
            Presence lookupValue = null;

            // find the value if it exists
            for (Presence value : Presence.values()) {
                if (value.toString().equalsIgnoreCase(type)) {
                    lookupValue = value;
                    break;
                }
            }
            if (lookupValue == null) {
                Logger2.getInstance().warn(TAG, "No matching presence was found. Defaulting to Unavailable.");
                lookupValue = UNAVAILABLE;
            }

            return lookupValue;
        }

        /**
         * Static and compares by identity, so a null argument returns false instead of throwing.
         */
        public static boolean isAvailable(Presence type) {
            return ((AVAILABLE == type) || (CHAT == type));
        }
        public static boolean isUnavailable(Presence type) {
            return (UNAVAILABLE == type);
        }

        /**
         * True for the three constants ranked 1. The switch has no default, so every other
         * constant keeps the initial false.
         */
        public boolean isBusy() {
            boolean result = false;
            switch (this) {
                case AWAY:
                case DND:
                case XA:
                    result = true;
                    break;
            }
            return result;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        @Override
        public String toString() {
            return string;
        }
    }

    public static final String UNKNOWN = "Unknown";

    public static final String JID = "_id";
    public static final String FULL_NAME = "full_name";
    public static final String TITLE = "title";
    public static final String POST_NOMINAL = "post_nominal";
    public static final String AVATAR = "avatar";
    public static final String AVATAR_HASH = "avatar_hash";
    public static final String PHONE_NUMBER ="phone_number";
    public static final String EMAIL = "email";
    public static final String PRESENCE = "presence";
    public static final String STATUS = "status";
    public static final String UNIT = "unit";
    public static final String DATE_REFRESHED = "date_refreshed";
    public static final String DELETED = "deleted";
    public static final String COVERED_BY = "covered_by";
    public static final String COVERING_FOR = "covering_for";
    public static final String COVERAGE_START_TIME = "coverage_start_time";
    public static final String COVERAGE_END_TIME = "coverage_end_time";
    public static final String DEPARTMENT = "department";

    /**
     * Primary key. setJID stores it lowercased with Locale.US, so any lookup by id must lowercase
     * the same way, as findContact does.
     */
    @DatabaseField(columnName = JID, id=true)
    private String jid;

    @DatabaseField(columnName = FULL_NAME)
    private String fullName;

    @DatabaseField(columnName = TITLE)
    private String title;

    @DatabaseField(columnName = POST_NOMINAL)
    private String postNominal;

    @DatabaseField(columnName = AVATAR, dataType = DataType.BYTE_ARRAY)
    private byte[] avatar;

    /**
     * equalsContact compares this hash instead of the avatar bytes.
     */
    @DatabaseField(columnName = AVATAR_HASH)
    private String avatar_hash;

    @DatabaseField(columnName = PHONE_NUMBER)
    private String phoneNumber;

    @DatabaseField(columnName = EMAIL)
    private String email;

    @DatabaseField(columnName = PRESENCE, dataType = DataType.ENUM_INTEGER)
    private Presence presence;

    @DatabaseField(columnName = STATUS)
    private String status;

    @DatabaseField(columnName = UNIT)
    private String unit;

    @DatabaseField(columnName = DATE_REFRESHED)
    private Date dateRefreshed;

    @DatabaseField(columnName = DELETED)
    private boolean deleted;

    @DatabaseField(columnName = COVERED_BY)
    private String coveredBy;

    @DatabaseField(columnName = COVERING_FOR)
    private String coveringFor;

    @DatabaseField(columnName = COVERAGE_START_TIME)
    private String coverageStartTime;

    @DatabaseField(columnName = COVERAGE_END_TIME)
    private String coverageEndTime;

    @DatabaseField(columnName = DEPARTMENT)
    private String department;

    public Contact() {}

    /**
     * dateRefreshed starts at the epoch, new Date(0), rather than null, so it is earlier than any
     * real refresh time.
     */
    public Contact(String jid, String fullName, String title) {
        setJID(jid);
        setFullName(fullName);
        setTitle(title);
        setDateRefreshed(new Date(0));
    }

    public Contact(String jid) {
        // The full name starts as UNKNOWN, which isPopulated treats as not populated.
        this(jid, UNKNOWN, null);
    }

    /**
     * Copies the fields from the deserialized object, including the deleted, coverage and
     * department fields. A null payload leaves every field unset, including the JID.
     */
    public Contact(Parcel source) {
        // Reads back the object that writeToParcel wrote; the cast throws ClassCastException if
        // the payload is of another type. Fields are copied through the setters, so the JID is
        // lowercased again and the avatar array is cloned.
        Object obj = source.readSerializable();
        if(obj != null) {
            Contact c = (Contact) obj;
            setJID(c.getJID());
            setFullName(c.getFullName());
            setTitle(c.getTitle());
            setPostNominal(c.getPostNominal());
            setAvatar(c.getAvatar());
            setAvatarHash(c.getAvatarHash());
            setEmail(c.getEmail());
            setPhoneNumber(c.getPhoneNumber());
            setPresence(c.getPresence());
            setStatus(c.getStatus());
            setUnit(c.getUnit());
            setDateRefreshed(c.getDateRefreshed());
            setDeleted(c.isDeleted());
            setCoveredBy(c.coveredBy());
            setCoveringFor(c.coveringFor());
            setCoverageStartTime(c.getCoverageStartTime());
            setCoverageEndTime(c.getCoverageEndTime());
            setDepartment(c.getDepartment());
        }
    }

    /**
     * Appends the JID, as given and not lowercased, and then "avatar" as encoded path segments to
     * the table URI that XMPPTable builds.
     */
    public static Uri generateAvatarUri(String jid) {
        return generateTableUriBuilder(Contact.class)
                .appendPath(jid)
                .appendPath("avatar")
                .build();
    }

    public static Uri generateRowUri(String jid) {
        return generateRowUri(Contact.class, jid);
    }

    /**
     * Strips any resource part with Smack's parseBareAddress and lowercases the rest, so
     * "Bob@host/phone" looks up "bob@host". Any exception, including a failed DAO query, is logged
     * and gives null. Null is also the result when no row matches.
     */
    @Deprecated
    public static Contact findContact(DatabaseHelper helper, String jid) {
        try {
            String lowerJID = org.jivesoftware.smack.util.StringUtils.parseBareAddress(jid).toLowerCase(Locale.US);
            return helper.<com.j256.ormlite.dao.Dao<Contact, String>, Contact>getDao(Contact.class).queryForId(lowerJID);
        } catch(Exception e) {
            Logger2.getInstance().error(TAG, "Error finding Contact " + jid, e);
        }

        return null;
    }

    @Override
    public String getIDAsString() {
        return getJID();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public byte[] getAvatar() {
        return avatar;
    }

    /**
     * A null argument is ignored and leaves the current avatar in place, so this setter cannot
     * clear it. A non-null array is copied, so later changes to the caller's array do not reach
     * this object. getAvatar, however, returns the stored array itself.
     */
    public void setAvatar(byte[] avatar) {
        if(avatar != null) {
            this.avatar = avatar.clone();
        }
    }

    private String getAvatarHash() {
        return avatar_hash;
    }

    private void setAvatarHash(String hash) {
        this.avatar_hash = hash;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    /**
     * Lowercasing with Locale.US keeps the key independent of the device locale. A null jid throws
     * NullPointerException.
     */
    private void setJID(String jid) {
        this.jid = jid.toLowerCase(Locale.US);
    }

    public String getJID() {
        return jid;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPostNominal() {
        return postNominal;
    }

    public void setPostNominal(String postNominal) {
        this.postNominal = postNominal;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public Presence getPresence() {
        return presence;
    }

    public void setPresence(Presence presence) {
        this.presence = presence;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Date getDateRefreshed() {
        return dateRefreshed;
    }

    public void setDateRefreshed(Date dateRefreshed) {
        this.dateRefreshed = dateRefreshed;
    }

    /**
     * False when the full name is null, empty, the UNKNOWN placeholder, or equal to the JID. The
     * JID check is case-sensitive against the lowercased JID, so the name "Bob@host" with the JID
     * "bob@host" counts as populated.
     */
    public boolean isPopulated() {
        return (getFullName() != null) &&
                !getFullName().isEmpty() &&
                !getFullName().equals(Contact.UNKNOWN) &&
                !getJID().equals(getFullName());
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String coveredBy() {
        return coveredBy;
    }

    public void setCoveredBy(String coveredBy) {
        this.coveredBy = coveredBy;
    }

    public String coveringFor() {
        return coveringFor;
    }

    public void setCoveringFor(String coveringFor) {
        this.coveringFor = coveringFor;
    }

    public String getCoverageStartTime() {
        return coverageStartTime;
    }

    public void setCoverageStartTime(String coverageStartTime) {
        this.coverageStartTime = coverageStartTime;
    }

    public String getCoverageEndTime() {
        return coverageEndTime;
    }

    public void setCoverageEndTime(String coverageEndTime) {
        this.coverageEndTime = coverageEndTime;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    @Override
    public String toString() {
        // Multiline debug text that leaves out the avatar, its hash, the deleted flag and the
        // coverage fields.
        return "" + "_id: " + getIDAsString() + "\n"
                + "full_name: " + getFullName() + "\n"
                + "title: " + getTitle() + "\n"
                + "post_nominal : " + getPostNominal() + "\n"
                + "unit: " + getUnit() + "\n"
                + "phone_number: " + getPhoneNumber() + "\n"
                + "email: " + getEmail() + "\n"
                + "status: " + getStatus() + "\n"
                + "presence: " + getPresence() + "\n"
                + "date_refreshed: " + getDateRefreshed() + "\n"
                + "department: " + getDepartment() + "\n";
    }

    /**
     * A separate comparison that does not override equals or hashCode. Avatar bytes are compared
     * only through avatar_hash, and the coverage start and end times are not compared, so two
     * contacts that differ only in those times count as equal. other must not be null.
     */
    public boolean equalsContact(Contact other) {
        return Objects.equals(this.jid, other.jid) &&
                Objects.equals(this.fullName, other.fullName) &&
                Objects.equals(this.title, other.title) &&
                Objects.equals(this.postNominal, other.postNominal) &&
                Objects.equals(this.avatar_hash, other.avatar_hash) &&
                Objects.equals(this.phoneNumber, other.phoneNumber) &&
                Objects.equals(this.email, other.email) &&
                Objects.equals(this.presence, other.presence) &&
                Objects.equals(this.status, other.status) &&
                Objects.equals(this.unit, other.unit) &&
                Objects.equals(this.dateRefreshed, other.dateRefreshed) &&
                this.deleted == other.deleted &&
                Objects.equals(this.coveredBy, other.coveredBy) &&
                Objects.equals(this.coveringFor, other.coveringFor) &&
                Objects.equals(this.department, other.department);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes the whole object, avatar included, as one payload, which the Parcel constructor
     * reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /**
     * Makes a shallow copy, so the clone shares the avatar array and the Date instance with the
     * original. The checked exception is rethrown as an unchecked one.
     */
    @Override
    public Contact clone() {
        try {
            return (Contact) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException();
        }
    }


    /**
     * Android looks up this public static field by name when it unparcels. Both methods delegate,
     * the first to the Parcel constructor.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
