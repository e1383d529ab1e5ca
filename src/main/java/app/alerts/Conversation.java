/*
 * Persists one chat conversation as an ORMLite row in the conversations table, keyed by a string
 * id plus a second unique integer id drawn from a process-wide counter. Its messages live in a
 * foreign collection that getMessages creates or reloads through the DatabaseHelper DAO, and its
 * alert row is loaded along with it. The type, the alert link and the kinds of its messages drive
 * derived checks such as isAlert, isMUC and isEmpty. seedLastId must run before new conversations
 * are constructed, so that the counter continues past integer ids already stored.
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
import java.util.concurrent.atomic.AtomicInteger;

import java.sql.SQLException;

import app.log.Logger2;

@DatabaseTable(tableName = "conversations")
public class Conversation extends XMPPTable {
	/**
	 * Shared by every instance in the process: seedLastId sets it and each non-ORM constructor
	 * increments it before use, so after seedLastId(41) the next conversation gets intId 42.
	 */
	private static final AtomicInteger lastId = new AtomicInteger(0);
	public enum ConversationType {
		ONE_ON_ONE, MUC, MUC_WITH_ALERT, MASS_ALERT, COVERAGE_REQUEST
	}
	public enum Role {
		MODERATOR, PARTICIPANT, VISITOR, SPY;

		// Moderators and participants may speak in the room
		public boolean hasVoice() {
			return this == MODERATOR || this == PARTICIPANT;
		}

		// The room's creator holds the moderator role
		public boolean isCreator() {
			return this == MODERATOR;
		}
	}
	public static enum Affiliation { OWNER, ADMIN, MEMBER, OUTCAST, NONE }
	private static final String TAG = "Conversation";
	@DatabaseField(columnName = ID, id = true)
	private String id;
	public static final String ID = "_id";
	public static final String ALERT = "alert";
	public static final String CONVERSATION_TYPE = "conversation_type";
	public static final String NAME = "name";
	public static final String ROLE = "role";
	public static final String AFFILIATION = "affiliation";
	private static final String INT_ID = "int_id";
	/**
	 * Unique index, so a value repeated by an unseeded counter makes the insert fail.
	 */
	@DatabaseField(columnName = INT_ID, uniqueIndex = true)
	private int intId;
	public static final String PLACE_UID = "place_uid";
	public static final String PATIENT_JID = "patient";
	public static final String IS_ACTIVE = "is_active";
	private static final String IS_LOADED = "isLoaded";
	public static final String MEMBERS_ONLY = "members_only";
	public static final String LOCKED_ROOM = "locked_room";
	public static final String CALL_LOG_ONLY = "call_log_only";

	public static final String TTL = "ttl";
	public static final String SUBJECT_SET = "subjectSet";

	public static final String EXPIRED = "expired";

	public static final String CREATED_DATE = "created_date";
	/**
	 * The field initialisers are the defaults for objects built through the no-arg constructor:
	 * ONE_ON_ONE type, PARTICIPANT role and MEMBER affiliation.
	 */
	@DatabaseField(columnName = CONVERSATION_TYPE)
	private Conversation.ConversationType type = Conversation.ConversationType.ONE_ON_ONE;

	@DatabaseField(columnName = NAME)
	private String name;

	@DatabaseField(columnName = ROLE)
	private Conversation.Role role = Conversation.Role.PARTICIPANT;

	@DatabaseField(columnName = AFFILIATION)
	private Conversation.Affiliation affiliation = Conversation.Affiliation.MEMBER;

	@DatabaseField(columnName = MEMBERS_ONLY, defaultValue = "false")
	private boolean isMembersOnly;

	@DatabaseField(columnName = LOCKED_ROOM, defaultValue = "false")
	private boolean isLockedRoom;

	@DatabaseField(columnName = CALL_LOG_ONLY, defaultValue = "false")
	private boolean isCallLogOnly;

	/**
	 * The constructors set this to -1.
	 */
	@DatabaseField(columnName = TTL)
	private long ttl;

	@DatabaseField(columnName = SUBJECT_SET)
	private boolean subjectSet;

	@DatabaseField(columnName = EXPIRED)
	private boolean expired;

	@DatabaseField(columnName = PLACE_UID)
	private String placeUid;

	@DatabaseField(columnName = PATIENT_JID)
	private String patientJid;

	/**
	 * foreignAutoRefresh makes ORMLite load the whole alert row when this conversation is read,
	 * not just its id.
	 */
	@DatabaseField(columnName = ALERT, foreign = true, foreignAutoRefresh = true)
	private Alert alert;

	private static final String MESSAGES = "messages";
	/**
	 * Ordered by received_date descending, so iteration yields the newest message first.
	 */
	@ForeignCollectionField(columnName=MESSAGES, orderColumnName= "received_date", orderAscending=false)
	private ForeignCollection<Message2> messages;

	@DatabaseField(columnName=IS_ACTIVE, defaultValue="false")
	private boolean isActive;

	@DatabaseField(columnName=IS_LOADED, defaultValue="false")
	private boolean isLoaded;

	/**
	 * Stored as a millisecond number, not as text.
	 */
	@DatabaseField(columnName=CREATED_DATE, dataType=DataType.DATE_LONG)
	private Date createdDate;

	/**
	 * Leaves intId as read from the row and does not advance the counter.
	 */
	public Conversation() {
		// For ORMLite
	}

	/**
	 * The next constructed conversation gets _lastId + 1.
	 */
	public static void seedLastId(int _lastId) {
		lastId.set(_lastId);
	}

	public Conversation(String id, String name,
			Conversation.ConversationType conversationType) {
		// Conversations built this way start active.
		this(id, name, conversationType, true);
	}

	public Conversation(String id, String name,
			Conversation.ConversationType conversationType, boolean active) {
		this.id = id;
		setConversationType(conversationType);
		setName(name);
		setTtl(-1L);
		setExpired(false);
		// Each constructor call consumes a counter value, even if the object is never saved.
		intId = lastId.incrementAndGet();
		setActive(active);
	}

	public Conversation.Affiliation getAffiliation() {
		return this.affiliation;
	}

	public Alert getAlert() {
		return this.alert;
	}

	public Conversation.ConversationType getConversationType() {
		return this.type;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public int getIDAsInteger() {
		return intId;
	}

	@Override
	public String getIDAsString() {
		return id;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Requires an open helper: on a closed one getDao throws SQLException, which is logged, and
	 * the current field, possibly null, is returned. With a null field it asks the DAO to install
	 * an empty collection into messages; otherwise it reloads the existing collection from the
	 * database.
	 */
	public ForeignCollection<Message2> getMessages(DatabaseHelper helper) {
		try {
			if (messages == null) {
				helper.getDao(Conversation.class).assignEmptyForeignCollection(
						this, Conversation.MESSAGES);
			} else {
				messages.refreshCollection();
			}
		} catch (SQLException e) {
			Logger2.getInstance().error(TAG, "Unable to create empty messages collection.", e);
		} catch (IllegalStateException e) {
			Logger2.getInstance().error(TAG, "Unable to create empty messages collection.", e);
		}
		return messages;
	}

	public String getPatientJid() {
		return this.patientJid;
	}

	public String getPlaceUid() {
		return this.placeUid;
	}

	public Conversation.Role getRole() {
		return this.role;
	}

	public boolean hasAlert() {
		return (alert != null);
	}

	public boolean hasPatient() {
		return this.patientJid != null;
	}

	public boolean isActive() {
		return this.isActive;
	}

	public boolean isAlert() {
		// Example: MUC_WITH_ALERT with no alert gives true, while COVERAGE_REQUEST with no alert
		// gives false.
		return hasAlert() || type == ConversationType.MASS_ALERT || type == Conversation.ConversationType.MUC_WITH_ALERT;
	}

	public boolean isCallLogOnly() {
		return isCallLogOnly;
	}

	/**
	 * Reads the field as it is, without refreshing it. A null or empty collection counts as empty,
	 * and a single message that is neither informational nor a system message makes it non-empty.
	 */
	public boolean isEmpty() {
		boolean empty = true;
		if (messages != null && !messages.isEmpty()) {
			for (Message2 message : messages) {
				if (!message.getMessageType().isInformational() && !message.getMessageType().isSystemMessage()) {
					empty = false;
				}
			}
		}
		return empty;
	}

	public boolean isExpired() {
		return expired;
	}

	public boolean isLoaded() {
		return this.isLoaded;
	}

	public boolean isLockedRoom() {
		return isLockedRoom;
	}

	public boolean isMUC() {
		// Every type except ONE_ON_ONE counts, including MASS_ALERT and COVERAGE_REQUEST.
		return type != Conversation.ConversationType.ONE_ON_ONE;
	}

	public boolean isMembersOnly() {
		return isMembersOnly;
	}

	public boolean isOneOnOne() {
		return getConversationType() == Conversation.ConversationType.ONE_ON_ONE;
	}

	public boolean isSubjectSet() {
		return subjectSet;
	}

	public void setActive(boolean in) {
		this.isActive = in;
	}

	public void setAffiliation(Conversation.Affiliation affiliation) {
		this.affiliation = affiliation;
	}

	public void setAlert(Alert alert) {
		this.alert = alert;
	}

	public void setCallLogOnly(boolean in) {
		this.isCallLogOnly = in;
	}

	public void setConversationType(Conversation.ConversationType type) {
		this.type = type;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}

	public void setLoaded(boolean loaded) {
		this.isLoaded = loaded;
	}

	public void setLockedRoom(boolean lockedRoom) {
		this.isLockedRoom = lockedRoom;
	}

	public void setMembersOnly(boolean membersOnly) {
		this.isMembersOnly = membersOnly;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPatientJid(String patientJid) {
		this.patientJid = patientJid;
	}

	public void setPlaceUid(String placeUid) {
		this.placeUid = placeUid;
	}

	public void setRole(Conversation.Role role) {
		this.role = role;
	}

	public void setSubjectSet(boolean subjectSet) {
		this.subjectSet = subjectSet;
	}

	public long getTtl() {
		return ttl;
	}

	public void setTtl(long ttl) {
		this.ttl = ttl;
	}
}
