package app.alerts;

import app.acknowledgement.Acknowledgement;
import app.calllog.CallLogTag;
import app.log.Logger2;
import app.voice.call3.CallPriority;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import java.sql.SQLException;

/**
 * A message in the chat conversation.
 */
@DatabaseTable(tableName = "messages")
public class Message2 extends XMPPTable {

	public static final String RECEIVED_DATE = "received_date";
	private static final String FROM = "from";
	public static final String MESSAGE_TYPE = "message_type";
	public static final String NOTIFICATION_DISMISSED = "notification_dismissed";
	public static final String CONVERSATION = "conversation";
	public static final String ID = "_id";
	public static final String BODY = "body";
	public static final String UUID = "uuid";
	public static final String SENDING_STATE = "sending_state";
	public static final String IS_NEW_MESSAGE = "is_new_message";
	public static final String MEDIA_SENDING_STATE = "media_sending_state";
	public static final String MEDIA_ID = "media_id";
	public static final String PRIORITY = "priority";
	public static final String VOICEMAIL_ID = "voicemail_id";
	public static final String MEDIA_REQUEST_STATE = "media_request_state";
	
	private static final String CALL_FROM = "call_from";
	private static final String CALL_FROM_NAME = "call_from_name";
	public static final String CALL_TO_GROUP = "call_to_group";
	private static final String CALL_TO = "call_to";
	private static final String CALL_TO_NAME = "call_to_name";
	private static final String CALL_LOG_TYPE = "call_log_type";
	public static final String COVERED_BY = "covered_by";
	public static final String COVERED_FOR = "covered_for";
	private static final String ACKNOWLEDGEMENT = "acknowledgement";
	public static final String COVERAGE_START_TIME = "coverage_start_time";
	public static final String COVERAGE_END_TIME = "coverage_end_time";

	@DatabaseField(columnName = BODY)
	private String body;

	@DatabaseField(columnName = NOTIFICATION_DISMISSED)
	private boolean notificationDismissed;

	@DatabaseField(columnName = IS_NEW_MESSAGE)
	private boolean isNewMessage;

	@DatabaseField(columnName = MEDIA_ID)
	private String mediaId;

	@DatabaseField(columnName = MEDIA_SENDING_STATE)
	private SendingState mediaSendingState;
	
	@DatabaseField(columnName = MEDIA_REQUEST_STATE)
	private MediaRequestState mediaRequestState;
	
	@DatabaseField(columnName = SENDING_STATE)
	private SendingState sendingState;

	/**
	 * Stored as epoch milliseconds and never null; it defaults to the moment the object is
	 * created.
	 */
	@DatabaseField(columnName = RECEIVED_DATE, canBeNull = false, dataType = DataType.DATE_LONG)
	private Date received_date = new Date();

	@DatabaseField(columnName = ID, generatedId = true)
	private int id;

	/**
	 * Foreign fields are not auto-refreshed, so a loaded message's Contact holds only its id until
	 * refreshed; getFrom().getFullName() may be null on such an object.
	 */
	@DatabaseField(columnName = FROM, foreign = true, foreignAutoRefresh = false)
	private Contact from = new Contact();

	@DatabaseField(columnName = MESSAGE_TYPE, canBeNull = false)
	private MessageType message_type = MessageType.SYSTEM;

	/**
	 * Like from, the conversation is a bare id holder after a query unless refreshed explicitly.
	 */
	@DatabaseField(columnName = CONVERSATION, foreign = true, foreignAutoRefresh = false)
	private Conversation conversation = new Conversation();

	/**
	 * A random UUID is assigned at construction, and the column is unique, so inserting two
	 * messages with the same uuid fails.
	 */
	@DatabaseField(columnName = UUID, unique=true)
	private String uuid = java.util.UUID.randomUUID().toString();

	@DatabaseField(columnName = PRIORITY)
	private CallPriority priority;

	@DatabaseField(columnName = VOICEMAIL_ID)
	private String voicemailId;

	@DatabaseField(columnName = CALL_FROM)
	private String callFrom;

	@DatabaseField(columnName = CALL_FROM_NAME)
	private String callFromName;

	@DatabaseField(columnName = CALL_TO_GROUP)
	private String callToGroup;

	@DatabaseField(columnName = CALL_TO)
	private String callTo;

	@DatabaseField(columnName = CALL_TO_NAME)
	private String callToName;

	@DatabaseField(columnName = CALL_LOG_TYPE)
	private CallLogTag.CallType callLogType = CallLogTag.CallType.UNKNOWN;
	
	@DatabaseField(columnName = COVERED_BY)
	private String coveredBy;
	
	@DatabaseField(columnName = COVERED_FOR)
	private String coveredFor;
	
	@DatabaseField(columnName = COVERAGE_START_TIME)
	private String coverageStartTime;
	
	@DatabaseField(columnName = COVERAGE_END_TIME)
	private String coverageEndTime;
	
	@DatabaseField(columnName = ACKNOWLEDGEMENT, foreign = true, foreignAutoRefresh = false)
	private Acknowledgement acknowledgement;
	
	
	
	public Acknowledgement getAcknowledgement() {
		return acknowledgement;
	}

	public String getBody() {
		return body;
	}

	public String getCallFrom() {
		return callFrom;
	}

	public String getCallFromName() {
		return callFromName;
	}
	
	public CallLogTag.CallType getCallLogType(){
		return callLogType;
	}
	
	public String getCallTo() {
		return callTo;
	}

	public String getCallToGroup() {
		return callToGroup;
	}

	public String getCallToName() {
		return callToName;
	}

	public Conversation getConversation() {
		return conversation;
	}
	
	public String getCoverageEndTime() {
		return coverageEndTime;
	}

	public String getCoverageStartTime() {
		return coverageStartTime;
	}

	public String getCoveredBy() {
		return coveredBy;
	}

	public String getCoveredFor() {
		return coveredFor;
	}

	public Contact getFrom() {
		return from;
	}

	@Override
	public String getIDAsString() {
		return Integer.toString(id);
	}

	public int getId() {
		return id;
	}

	public UUID getMediaId() {
		// Throws IllegalArgumentException if the stored media id is not a valid UUID string.
		return mediaId != null ? java.util.UUID.fromString(mediaId) : null;
	}

	public MediaRequestState getMediaRequestState(){
		return mediaRequestState;
	}
	
	public SendingState getMediaSendingState() {
		return mediaSendingState;
	}
	public MessageType getMessageType() {
		return message_type;
	}
	
	public CallPriority getPriority() {
		return priority;
	}

	public Date getReceivedDate() {
		return received_date;
	}

	public SendingState getSendingState() {
		return sendingState;
	}

	public UUID getUuid() {
		// Parses on every call, so a malformed stored uuid throws IllegalArgumentException here
		// and in toString.
		return java.util.UUID.fromString(uuid);
	}

	public String getVoicemailId() {
		return voicemailId;
	}

	public boolean isNewMessage() {
		return isNewMessage;
	}
	
	public boolean isNotificationDismissed() {
		return notificationDismissed;
	}
	
	/**
	 * Determines if this message needs to be acknowledged.
	 * 
	 * @return boolean - <code>true</code> if the message needed to be 
	 * 							 acknowledged, <code>false</code> otherwise.
	 */
	public boolean needsAcknowledged() {
		// Messages with no acknowledgement never need acknowledging.
		return getAcknowledgement() != null && !getAcknowledgement().isAcknowledged();
	}
	
	public void setAcknowledgement(Acknowledgement acknowledgement) {
		this.acknowledgement = acknowledgement;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCallFrom(String callFrom) {
		this.callFrom = callFrom;
	}

	public void setCallFromName(String callFromName) {
		this.callFromName = callFromName;
	}
	
	public void setCallLogType(CallLogTag.CallType callLogType){
		this.callLogType = callLogType;
	}
	
	public void setCallTo(String callTo) {
		this.callTo = callTo;
	}

	public void setCallToGroup(String callToGroup) {
		this.callToGroup = callToGroup;
	}

	public void setCallToName(String callToName) {
		this.callToName = callToName;
	}
	
	public void setCoverageEndTime(String coverageEndTime) {
		this.coverageEndTime = coverageEndTime;
	}

	public void setCoverageStartTime(String coverageStartTime) {
		this.coverageStartTime = coverageStartTime;
	}

	public void setCoveredBy(String coveredBy) {
		this.coveredBy = coveredBy;
	}
	
	public void setCoveredFor(String coveredFor) {
		this.coveredFor = coveredFor;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setMediaRequestState(MediaRequestState mediaRequestState){
		this.mediaRequestState = mediaRequestState;
	}
	
	public void setMediaSendingState(SendingState mediaSendingState) {
		this.mediaSendingState = mediaSendingState;
	}

	public void setNewMessage(boolean isNewMessage) {
		this.isNewMessage = isNewMessage;
	}

	public void setNotificationDismissed(boolean notificationDismissed) {
		this.notificationDismissed = notificationDismissed;
	}
	
	public void setPriority(CallPriority priority) {
		this.priority = priority;
	}

	public void setReceivedDate(Date received_date) {
		this.received_date = received_date;
	}

	public void setSendingState(SendingState sendingState) {
		this.sendingState = sendingState;
	}
	
	public void setVoicemailId(String voicemailId) {
		this.voicemailId = voicemailId;
	}
	
	@Override
	public String toString() {
		// Calls getFrom().getFullName(), so a message with a null sender throws
		// NullPointerException here.
		return new StringBuilder().append("ID: ").append(getIDAsString()).append("\nUUID: ")
				.append(getUuid()).append("\nFrom: ").append(getFrom().getFullName())
				.append("\nType: ").append(getMessageType()).append("\nBody: ")
				.append(getBody()).append("\nDate: ").append(getReceivedDate())
				.append("\nSent: ").append(getSendingState())
				.append("\n").toString();
	}

	/**
	 * Returns the first match, or null if none exists or the query fails; messageUuid must be
	 * non-null.
	 */
	public static Message2 findMessage(DatabaseHelper databaseHelper, java.util.UUID messageUuid) {
		try {
			Dao<Message2, Integer> messageDao = databaseHelper.getDao(Message2.class);
			List<Message2> messages = messageDao.queryForEq(Message2.UUID, messageUuid.toString());
			if (messages != null && !messages.isEmpty()) {
				return messages.get(0);
			}
		} catch (SQLException e) {
			Logger2.getInstance().error("Message", "Unable to get Message", e);
		}
		return null;
	}
	
	/**
	 * The states that a message can have.
	 */
	public enum SendingState {
		FAILED,
		SENDING,
		SENT,
		RESENT
	}
	public enum MediaRequestState {
		RETRY,
		UNAVAILABLE,
		AVAILABLE
	}
	
	/**
	 * The types of messages.
	 */
	public enum MessageType {
		INCOMING, 
		OUTGOING, 
		/**
		 * Enum names are persisted, so renaming a constant orphans stored rows; new constants may
		 * be added anywhere.
		 */
		SYSTEM,				// Generic system message
		SYSTEM_ACCEPTED,	// System message indicating call accepted
		SYSTEM_MCR_RESPONDED,	//System message indicating an MCR respond to a group call
		SYSTEM_DECLINED,	// System message indicating call declined
		SYSTEM_CANCELED,	// System message indicating alert cancelled
		SYSTEM_COVERED,		// System message indicating call covered
		SYSTEM_RESUMED,		// System message indicating call resumed
		SYSTEM_ACTIVATED,	// System message indicating alert started being delivered
		SYSTEM_DELIVERY_TIMEOUT,	// System Message indicating delivery timeout
		SYSTEM_RESPONSE_TIMEOUT,	// System Message indicating response timeout
		SYSTEM_EXPIRED,		// System message indicating alert expired
		PRESENCE_JOINED,	// Presence message indicating group member has joined the group
		PRESENCE_LEFT, 		// Presence message indicating group member has left the group.
		ALERT,
		INCOMING_MEDIA,
		OUTGOING_MEDIA,
		ADDED,				// Added participant to group chat.
		INCOMING_MISSED_CALL,
		OUTGOING_MISSED_CALL,
		INCOMING_DECLINED_CALL, // Call declined by incoming user
		OUTGOING_DECLINED_CALL, // Call declined by 1-1 user
		SYSTEM_INCOMING_CALL,	// System message indicating incoming call
		SYSTEM_OUTGOING_CALL,	// System message indicating outgoing call (outbound)
		INCOMING_VOICEMAIL,
		OUTGOING_VOICEMAIL,
		INCOMING_PAGE,
		OUTGOING_PAGE,
		PARTICIPANT_CALL,
		PARTICIPANT_MISSED_CALL,
		PARTICIPANT_DECLINED_CALL,
		PARTICIPANT_VOICEMAIL,
		PARTICIPANT_PAGE,
		OUTGOING_GROUP_VOICEMAIL,
		INCOMING_GROUP_VOICEMAIL,
		NEW_MESSAGE_BAR,
		TAP_TO_ADD_USER,
		NO_OTHER_PARTICIPANTS,
		LOCAL_SYSTEM,				// System message that does not need to be sent to the server
		NO_STATE;

		/** The call and voicemail rows under the names the inbox row body (ChatBodyFunction) uses. */
		public static final MessageType TYPE_MISSED_CALL = INCOMING_MISSED_CALL;
		public static final MessageType TYPE_UNANSWERED_CALL = OUTGOING_MISSED_CALL;
		public static final MessageType TYPE_DECLINED_CALLER = INCOMING_DECLINED_CALL;
		public static final MessageType TYPE_DECLINED_CALL = OUTGOING_DECLINED_CALL;
		public static final MessageType TYPE_VOICEMAIL = INCOMING_VOICEMAIL;
		public static final MessageType TYPE_VOICEMAIL_RECEIVED = OUTGOING_VOICEMAIL;
		public static final MessageType TYPE_PAGE = INCOMING_PAGE;
		public static final MessageType TYPE_PAGED = OUTGOING_PAGE;
		public static final MessageType TYPE_VOICE_CALL = SYSTEM_INCOMING_CALL;
		public static final MessageType TYPE_CALL_REQUEST = SYSTEM_OUTGOING_CALL;

		public boolean isAdded() {
			return this == ADDED;
		}
		/**
		 * Call-related and system sets overlap: SYSTEM_INCOMING_CALL and SYSTEM_OUTGOING_CALL are
		 * in both.
		 */
		public boolean isCallRelated() {
			return this == MessageType.OUTGOING_MISSED_CALL
					|| this == MessageType.OUTGOING_PAGE
					|| this == MessageType.INCOMING_MISSED_CALL
					|| this == MessageType.INCOMING_PAGE
					|| this == MessageType.INCOMING_DECLINED_CALL
					|| this == MessageType.OUTGOING_DECLINED_CALL
					|| this == MessageType.SYSTEM_INCOMING_CALL
					|| this == MessageType.SYSTEM_OUTGOING_CALL
					|| this == MessageType.INCOMING_VOICEMAIL
					|| this == MessageType.OUTGOING_VOICEMAIL
					|| this == MessageType.PARTICIPANT_CALL
					|| this == MessageType.PARTICIPANT_MISSED_CALL
					|| this == MessageType.PARTICIPANT_DECLINED_CALL
					|| this == MessageType.PARTICIPANT_VOICEMAIL
					|| this == MessageType.PARTICIPANT_PAGE
					|| this == MessageType.OUTGOING_GROUP_VOICEMAIL
					|| this == MessageType.INCOMING_GROUP_VOICEMAIL;
		}

		/**
		 * Group voicemails and participant types count as neither incoming nor outgoing.
		 */
		public boolean isIncoming() {
			return this == INCOMING_MEDIA || this == INCOMING
					|| this == INCOMING_MISSED_CALL
					|| this == INCOMING_DECLINED_CALL
					|| this == INCOMING_VOICEMAIL
					|| this == INCOMING_PAGE;
		}

		public boolean isOutgoing() {
			return this == OUTGOING_MEDIA || this == OUTGOING
					|| this == OUTGOING_MISSED_CALL
					|| this == OUTGOING_DECLINED_CALL
					|| this == OUTGOING_VOICEMAIL
					|| this == OUTGOING_PAGE;
		}

		/**
		 * Messages that may raise a new-message notification: all but this user's own and the
		 * rows the app adds for display only.
		 */
		public boolean shouldNotify() {
			return !isOutgoing() && !isInformational();
		}

		/**
		 * Rows the app adds for display only, not messages of the conversation.
		 */
		public boolean isInformational() {
			return this == NEW_MESSAGE_BAR || this == TAP_TO_ADD_USER || this == NO_OTHER_PARTICIPANTS || this == LOCAL_SYSTEM;
		}

		public boolean isPresenceChange() {
			return this == PRESENCE_LEFT || this == PRESENCE_JOINED;
		}

		/**
		 * LOCAL_SYSTEM, SYSTEM_MCR_RESPONDED, and NO_STATE are not counted as system messages.
		 */
		public boolean isSystemMessage() {
			return (isPresenceChange() || isAdded())
					|| this == MessageType.SYSTEM
					|| this == MessageType.SYSTEM_ACCEPTED
					|| this == MessageType.SYSTEM_DECLINED
					|| this == MessageType.SYSTEM_CANCELED
					|| this == MessageType.SYSTEM_COVERED
					|| this == MessageType.SYSTEM_RESUMED
					|| this == MessageType.SYSTEM_ACTIVATED
					|| this == MessageType.SYSTEM_INCOMING_CALL
					|| this == MessageType.SYSTEM_OUTGOING_CALL
					|| this == MessageType.SYSTEM_DELIVERY_TIMEOUT
					|| this == MessageType.SYSTEM_RESPONSE_TIMEOUT
					|| this == MessageType.SYSTEM_EXPIRED;
		}
	}

	public Message2() {}
	
	/**
	 * Constructs an object with all required data.
	 * 
	 * @param body message body
	 * @param from user from who is this message sent
	 * @param message_type
	 *            type of message
	 * @param received_date
	 *            date on which message is received
	 * @param uuid
	 *            UUID of the corresponding message at server side
	 * @param conversation
	 *            conversation object to which the message belongs
	 */
	public Message2(String body, Contact from, MessageType message_type, Date received_date, UUID uuid, Conversation conversation) {
		this.body = body;
		this.from = from;
		this.message_type = message_type;
		this.received_date = received_date;
		// uuid must be non-null, or this throws NullPointerException.
		this.uuid = uuid.toString();
		this.conversation = conversation;
	}

	/**
	 * Constructs an object with all required data.
	 * 
	 * @param body message body
	 * @param from user from who is this message sent
	 * @param message_type
	 *            type of message
	 * @param received_date
	 *            date on which message is received
	 * @param uuid
	 *            UUID of the corresponding message at server side
	 * @param conversation
	 *            conversation object to which the message belongs
	 * @param coveringContact covering contact
	 * @param coveredContact covered contact
	 * @param coverageStartTime coverage start time
	 * @param coverageEndTime coverage end time
	 */
	public Message2(String body, Contact from, MessageType message_type, Date received_date, UUID uuid, Conversation conversation,
					String coveringContact, String coveredContact, String coverageStartTime, String coverageEndTime) {
		this.body = body;
		this.from = from;
		this.message_type = message_type;
		this.received_date = received_date;
		// The coverage fields are stored as given, with no parsing or validation.
		this.uuid = uuid.toString();
		this.conversation = conversation;
		this.coveredBy = coveringContact;
		this.coveredFor = coveredContact;
		this.coverageStartTime = coverageStartTime;
		this.coverageEndTime = coverageEndTime;
	}

}
