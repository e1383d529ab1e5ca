/*
 * Builds the data behind the conversation list from local storage. loadConversations reads the
 * rows of the injected CursorSource into ConversationListQueryRow objects and sorts them with the
 * injected PriorityComparator. loadOccupants hands the occupant query to OccupantsLoader, which
 * reads databaseHelper and localContactService back from this repository. While rows are built,
 * names that only repeat a JID are swapped for the contact's full name, and a vCard is requested
 * when that contact is not populated. observeChanges merges change notifications from the
 * conversation-related tables into one stream that only signals that something changed.
 */
package app.conversation.list

import android.net.Uri
import app.acknowledgement.Acknowledgement
import app.alerts.Alert
import app.alerts.Contact
import app.alerts.ContactConversation
import app.alerts.Conversation
import app.alerts.ConversationContext
import app.alerts.DatabaseHelper
import app.alerts.Message2
import app.alerts.Message2.MessageType
import app.calllog.CallLogTag
import app.contact.cache.ContactCache
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.content.rx.ContentChangeNotifier
import app.device.cursor.getBoolean
import app.device.cursor.getInt
import app.device.cursor.getString
import app.device.cursor.getStringOrDefault
import app.device.cursor.getUuid
import app.device.cursor.getZonedDateTime
import app.device.cursor.toEnum
import app.device.cursor.toEnumOrNull
import app.receipt.ReceiptStage
import app.util.UriUtils
import app.voice.call3.CallPriority
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.net.URI
import javax.inject.Inject

/**
 * databaseHelper and localContactService are internal rather than private because OccupantsLoader
 * reads them from this instance. The other dependencies are used only inside this class.
 */
public class ConversationRepository @Inject internal constructor(
    private val query: CursorSource,
    internal val localContactService: LocalContactService,
    private val comparator: PriorityComparator,
    internal val databaseHelper: DatabaseHelper,
    internal val rxContentObservable: ContentChangeNotifier,
    private val contactRepository: ContactRepository,
    private val vCardService: ContactCache,
) {

  /** The last known occupants of every conversation, keyed by conversation id; read per subscription. */
  fun loadOccupants(): Single<Map<String, List<LastKnownOccupantQueryRow>>> = Single.defer(OccupantsLoader(this))

  /**
   * Single.defer postpones the cursor query until subscription, so every subscriber gets a fresh
   * read rather than a cached list. A cursor with no rows yields an empty list.
   */
  fun loadConversations(): Single<List<ConversationListQueryRow>> =
      Single.defer {
        // use closes the cursor once the list is built and wrapped, and also when reading a column
        // throws. The error then reaches the subscriber through defer.
        query.openCursor().use { cursor ->
          val result = mutableListOf<ConversationListQueryRow>()
          // Each moveToNext advances one row, so the loop maps every row the cursor returns
          // exactly once.
          while (cursor.moveToNext()) {
            // Nullable text columns pass through toEnumOrNull, so a missing or unmatched value
            // becomes null rather than an error. priority and latestMessageStatus use toEnum on an
            // integer column instead. The three full-name fields go through resolveFullName, so
            // building a row can query the contact repository and trigger a vCard request.
            result.add(
                ConversationListQueryRow(
                    id = cursor.getStringOrDefault("_id", ""),
                    conversationType = cursor.toEnum("conversation_type"),
                    name = cursor.getStringOrDefault("name", ""),
                    role = cursor.toEnum("role"),
                    affiliation = cursor.toEnum("affiliation"),
                    isCallLogOnly = cursor.getBoolean("call_log_only"),
                    oneOnOneName = cursor.getString("one_on_one_name"),
                    alertEvent = cursor.getStringOrDefault("alert_event", ""),
                    priority = cursor.getInt("priority")
                        .toEnum<Alert.Priority>(),
                    alertStatus = cursor.getString("alert_status")
                        ?.toEnumOrNull<Alert.ResponseStatus>(),
                    alertAcceptedBy = cursor.getString("accepted_by"),
                    broadcastType = cursor.getString("broadcast_type"),
                    isMCR = cursor.getBoolean("mcr_alert"),
                    isNoneTypeAlert = cursor.getBoolean("none_alert"),
                    body = cursor.getStringOrDefault("body", ""),
                    fromJid = cursor.getStringOrDefault("jid", ""),
                    recipientJid = cursor.getStringOrDefault(
                        "recipient_jid",
                        ""
                    ),
                    time = cursor.getZonedDateTime("time"),
                    unacknowledgedMessageType = cursor.getString("unacknowledged_message_type")
                        ?.toEnumOrNull<MessageType>(),
                    unacknowledgedMessageBody = cursor.getString("unacknowledged_message_body"),
                    unacknowledgedMessageFullName =
                    cursor.getString("unacknowledged_message_full_name"),
                    unacknowledgedMessageFromUserPostNominal =
                    cursor.getString("unacknowledged_message_from_user_post_nominal"),
                    failedMessageType =
                    cursor.getString("failed_message_type")?.toEnumOrNull<MessageType>(),
                    failedMessageBody = cursor.getString("failed_message_body"),
                    unreadMessageType =
                    cursor.getString("unread_message_type")
                        ?.toEnumOrNull<MessageType>(),
                    unreadMessageBody =
                    cursor.getString("unread_message_body"),
                    unreadMessagePriority = cursor.getString(
                        "unread_message_priority"
                    )?.toEnumOrNull<CallPriority>(),
                    unreadMessageJid = cursor.getString(
                        "unread_message_jid"
                    ),
                    unreadMessageFullName = resolveFullName(
                        cursor.getString("unread_message_jid"),
                        cursor.getString("unread_message_full_name")
                    ),
                    unreadMessageFromUserPostNominal = cursor.getString(
                        "unread_message_from_user_post_nominal"
                    ),
                    latestMessageMessageType =
                    cursor.getString("latest_message_message_type")
                        ?.toEnumOrNull<MessageType>(),
                    latestMessageBody =
                    cursor.getString("latest_message_body"),
                    latestMessagePriority = cursor.getString(
                        "latest_message_priority"
                    )?.toEnumOrNull<CallPriority>(),
                    latestMessageFullName = resolveFullName(
                        cursor.getString("latest_message_jid"),
                        cursor.getString("latest_message_full_name")
                    ),
                    latestMessageJid = cursor.getString(
                        "latest_message_jid"
                    ),
                    latestMessageFromUserPostNominal = cursor.getString(
                        "latest_message_from_user_post_nominal"
                    ),
                    latestMessageStatus = cursor.getInt("latest_message_status")
                        .toEnum<ReceiptStage>(),
                    latestMessagePresence = cursor.getInt(
                        "latest_message_presence"
                    ).toEnumOrNull<Contact.Presence>(),
                    latestMessageUUID = cursor.getUuid("latest_message_uuid"),
                    latestMessageCallFrom = cursor.getString(
                        "latest_message_call_from"
                    ),
                    latestMessageCallLogType = cursor.getString(
                        "latest_message_call_log_type"
                    )?.toEnumOrNull<CallLogTag.CallType>(),
                    latestMessageVoicemailId = cursor.getString(
                        "latest_message_voicemail_id"
                    ),
                    latestNonCallMessageType =
                    cursor.getString("latest_non_call_message_message_type")
                        ?.toEnumOrNull<MessageType>(),
                    latestNonCallBody =
                    cursor.getString("latest_non_call_message_body"),
                    latestNonCallFullName = resolveFullName(
                        cursor.getString(
                            "latest_non_call_message_jid"
                        ),
                        cursor.getString(
                            "latest_non_call_message_full_name"
                        )
                    ),
                    latestNonCallJid = cursor.getString(
                        "latest_non_call_message_jid"
                    ),
                    latestNonCallMessageFromUserPostNominal = cursor.getString(
                        "latest_non_call_from_user_post_nominal"
                    ),
                    latestCallLogCallToJid = cursor.getString("latest_call_log_message_call_to_jid"),
                    latestCallLogCallToName = cursor.getString("latest_call_log_message_call_to_name"),
                    latestCallLogCallFromJid = cursor.getString("latest_call_log_message_call_from_jid"),
                    latestCallLogCallFromName = cursor.getString("latest_call_log_message_call_from_name"),
                    patient = cursor.getString("patient"),
                    patientName = cursor.getString("patient_name"),
                    roomNumber = cursor.getString("room_number"),
                    location = cursor.getString("location"),
                    isUnattended = cursor.getBoolean("isUnattended"),
                )
            )
          }
          // sortWith reorders the mutable list in place, so the comparator alone decides the order
          // the list shows. The sorted list is the value the Single emits.
          val empty: List<ConversationListQueryRow> = result.apply { sortWith(comparator) }
          Single.just(empty)
        }
      }

  // When the stored name is just the JID, the contact's full name is used instead
  // and its vCard is requested if the contact is not populated yet.
  private fun resolveFullName(fromJid: String?, fromName: String?): String? {
    // If either argument is null, fromName is returned unchanged.
    var name = fromName
    // The match ignores case. For example, fromJid "Nurse@host" and fromName "nurse@host" count as
    // equal, and the name is replaced.
    if (fromJid != null && name != null && fromJid.equals(name, ignoreCase = true)) {
      // getContact is called for every row whose stored name equals its JID. A long list with many
      // such rows therefore means many lookups during a single load.
      contactRepository.getContact(fromJid).let { contact ->
        if (!contact.isPopulated()) {
          // The vCard is requested only when the contact is not populated. The same call continues
          // straight on to read the full name.
          vCardService.requestVCard(fromJid)
        }
        // Whatever getFullName returns at this point becomes the displayed name, even when the
        // vCard request above has just been made.
        name = contact.getFullName()
      }
    }
    return name
  }

  /**
   * Seven tables are observed: Acknowledgement, Alert, Contact, ContactConversation, Conversation,
   * ConversationContext and Message2. Every change in any of them becomes one emission of the same
   * URI, so subscribers can only reload everything; they cannot react to a single row.
   */
  fun observeChanges(): Flowable<URI> =
      rxContentObservable.observeTables(
          Acknowledgement::class.java, Alert::class.java,
          Contact::class.java,
          ContactConversation::class.java,
          Conversation::class.java, ConversationContext::class.java, Message2::class.java
      ).map(AnyUriMapper.instance)

  /**
   * Every incoming Uri maps to UriUtils.anyUri, discarding which table or row changed.
   */
  private class AnyUriMapper : Function<Uri, URI> {

    // Because every emission is the same value, a downstream distinctUntilChanged would let only
    // the first change through.
    override fun apply(uri: Uri): URI = UriUtils.anyUri

    companion object {

      /**
       * The mapper holds no state, so one shared instance serves every subscription to
       * observeChanges.
       */
      val instance: AnyUriMapper = AnyUriMapper()
    }
  }
}
