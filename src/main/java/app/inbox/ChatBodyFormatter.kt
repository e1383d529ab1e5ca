/*
 * Builds the view model for one inbox row from a conversation list query row. buildInboxItem
 * resolves the title, the patient context, the message line with its sender prefix, the status
 * icon and colour, and the click, leave and call actions. It then packs them into an
 * InboxItemViewModel. Private extension properties below rename the query row's columns. The
 * missed-call summary and secondarySubtitle read and rewrite the entries of the injected
 * MissedDeclinedCallsList. Group rows store their call text there at the end of buildInboxItem, so
 * the order in which rows are built changes what later rows show.
 */
package app.inbox

import androidx.core.content.ContextCompat
import app.alerts.Alert
import app.alerts.Conversation
import app.alerts.Message2.MessageType
import app.chat.info.InboxItemViewModel
import app.chat.multiselect.MultiSelectCalculator
import app.chat.multiselect.ReadStatus
import app.chat.multiselect.SelectionTracker
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.view.utils.ViewUtils.formatFullName as formatName
import app.conversation.ConversationRepository
import app.calllog.CallLogTag.CallType
import app.conversation.list.ConversationListQueryRow
import app.conversation.list.LastKnownOccupantQueryRow as ConversationOccupant
import app.conversation.list.MissedDeclinedCallLogObject
import app.conversation.list.MissedDeclinedCallsList
import app.datetime.RelativeDateFormatter
import app.inbox.action.ActionItemFactory
import app.voice.call3.CallPriority as MessageImportance
import app.phone.transform.model.DialerParams
import app.receipt.ReceiptStage
import app.util.ifNull
import app.util.ifNullGet
import app.util.ifNullOrEmpty
import app.util.mapNullable2
import com.syvario.uc.R
import java.net.URI

/**
 * Holds no state of its own. The only thing it changes between calls is the entries of
 * missedDeclinedCallsList, which buildInboxItem and getMissedCallSummary write and remove.
 */
class InboxRowFactory(
    val localContactService: LocalContactService,
    val messageTimestampFormatter: RelativeDateFormatter,
    val resources: ConversationUiHelper,
    val queriesToAvatar: ContactDependencies,
    val queriesToTitle: LocalContactDependencies,
    val multiSelectItemList: SelectionTracker,
    val contactRepository: ContactRepository,
    val multiSelectCalculator: MultiSelectCalculator,
    val inboxConversationActionService: ActionItemFactory,
    val missedDeclinedCallsList: MissedDeclinedCallsList,
    val conversationRepository: ConversationRepository,
) {

    /**
     * Computes each part of the row in a fixed order. The title comes first because
     * formatPatientContext compares against it. The message line comes before the status colour,
     * because the colour's completed-call check searches the finished text.
     */
    fun buildInboxItem(
        row: ConversationListQueryRow,
        conversationOccupants: Map<String, List<ConversationOccupant>>,
        allowLeave: Boolean,
        archived: Boolean,
        inboxType: InboxType,
        selected: Boolean,
        selectionMode: Boolean,
        debugAvatarEnabled: Boolean = false,
        dialerParams: DialerParams? = null,
        disableAllActions: Boolean = false,
        readStatus: Map<String, ReadStatus?>? = null,
    ): InboxItemViewModel {
        val conversationId = row.conversationId
        val viewType = row.conversationType
        // A hidden sender's name is dropped so that getTitle cannot fall back to it.
        val senderName = if (contactRepository.isHidden(row.senderJid)) null else row.senderName
        // Occupants of hidden contacts are removed. A conversation with no entry in the map gets
        // an empty list, so the title then comes from the names.
        val personRowItems = conversationOccupants[conversationId]?.filter {
            !contactRepository.isHidden(
                it.jid
            )
        } ?: emptyList()
        val name = queriesToTitle.getTitle(row.conversationName, viewType, personRowItems, row.hasCustomName, senderName)
        // branches follow the declaration order of the conversation types
        val statusPrefixText = when (viewType.ordinal) {
            0 -> ""
            // This type only gets a context when the row has a patient name or a location.
            // Otherwise the prefix stays empty and the message branch below can still show a body.
            2 -> if (row.patientName.isNullOrEmpty() && row.location.isNullOrEmpty()) {
                ""
            } else {
                formatPatientContext(row.conversationName, row.patientName, row.location, selectionMode, name)
            }
            3, 4 -> ""
            else -> formatPatientContext(row.conversationName, row.patientName, row.location, selectionMode, name)
        }
        val timestampText = row.timestamp?.let(messageTimestampFormatter::format).orEmpty()
        val avatarWithPresenceStackedModel = queriesToAvatar.getAvatar(row, personRowItems)
        var statusDrawable: URI? = null
        // Only group conversations show a count of the occupants beyond the first two. For
        // example, 5 occupants give 3 and a formatted "+3"-style string, while 2 occupants give 0,
        // which takeIf turns into null and so an empty string.
        val numExtraOccupants = (personRowItems.size - 2).takeIf {
            viewType == Conversation.ConversationType.MUC && it > 0
        }
        val occupantsCountText = if (numExtraOccupants != null) {
            resources.res.getString(
                R.string.inbox_extra_occupant_count,
                numExtraOccupants
            )
        } else ""

        // the shown message is the unacknowledged alert, then the failed one, then the unread one, then the last one
        var prefix: String? = null
        val messageType: MessageType?
        val messageBody: String?
        val importance: MessageImportance?
        when {
            // An unacknowledged alert is prefixed with its sender's formatted name and never
            // carries an importance, so alerts never trigger the important-message prefix swap.
            row.alertBody != null -> {
                messageBody = row.alertBody
                messageType = row.alertMessageType
                prefix = formatName(row.alertSenderName, row.alertSenderPostNominal)
                importance = null
            }

            // A failed message shows the localized failed-status label as its prefix.
            row.failedMessageBody != null -> {
                messageBody = row.failedMessageBody
                messageType = row.failedMessageType
                prefix = resources.res.getString(R.string.chat_status_failed)
                importance = null
            }

            row.unreadMessageBody != null -> {
                messageBody = row.unreadMessageBody
                messageType = row.unreadMessageType
                // An unread message from a hidden contact keeps its body but gets no sender
                // prefix.
                prefix = if (!contactRepository.isHidden(row.unreadSenderJid)) {
                    formatName(row.unreadSenderName, row.unreadSenderPostNominal)
                } else null
                importance = row.unreadImportance
            }

            // When a patient context is shown, the message line is left out entirely. The
            // exception is a received voicemail (incoming or outgoing) whose body is present; then
            // the else branch shows it.
            statusPrefixText.isNotEmpty() && !(row.lastMessageType?.let {
                it == MessageType.INCOMING_VOICEMAIL || it == MessageType.INCOMING_GROUP_VOICEMAIL ||
                    it == MessageType.OUTGOING_VOICEMAIL || it == MessageType.OUTGOING_GROUP_VOICEMAIL
            }.ifNullGet { false } && row.lastMessageReceiptStage == ReceiptStage.RECEIVED && row.lastMessageBody != null) -> {
                prefix = null
                messageBody = null
                messageType = null
                importance = null
            }

            else -> {
                messageType = row.lastMessageType
                messageBody = row.lastMessageBody
                // The sender is compared by bare address, so any resource part of the sender's
                // address does not stop a match with the local user. A null sender is parsed as an
                // empty address.
                prefix = if (localContactService.getLocalJid() == org.jivesoftware.smack.util.StringUtils.parseBareAddress(row.senderJid ?: "")) {
                    resources.selfName()
                } else if (!contactRepository.isHidden(row.senderJid)) {
                    formatName(row.senderName, row.senderPostNominal)
                } else null
                importance = row.lastMessageImportance
            }
        }
        // True only for IMPORTANT or URGENT. A null importance, as for alerts and failed messages,
        // gives false.
        val important = listOf(MessageImportance.IMPORTANT, MessageImportance.URGENT).contains(importance)
        var messageTypeText = messageType.mapNullable2(messageBody) { type, body ->
            when (type) {
                // For these call types the row shows the missed-call summary instead of the body,
                // and the prefix is replaced by the caller line of secondarySubtitle. The summary
                // call also updates the shared missed-call entries.
                MessageType.OUTGOING_MISSED_CALL, MessageType.INCOMING_MISSED_CALL,
                MessageType.INCOMING_DECLINED_CALL, MessageType.OUTGOING_DECLINED_CALL,
                MessageType.PARTICIPANT_MISSED_CALL, MessageType.PARTICIPANT_DECLINED_CALL -> {
                    prefix = row.secondarySubtitle
                    row.getMissedCallSummary()
                }

                else -> {
                    // An important or urgent non-call message swaps its sender prefix for the
                    // caller line of subtitle.
                    if (important) {
                        prefix = row.subtitle
                    }
                    body
                }
            }
        } ?: ""
        val prefixText = prefix ?: ""
        // With a non-blank prefix the text becomes the prefix-plus-message string resource. For
        // example, a prefix of Ann and a body of Hi are formatted into one line. A prefix with no
        // message text blanks the line instead of showing the prefix alone.
        if (!prefixText.isBlank()) {
            messageTypeText = if (messageTypeText.isNotEmpty()) {
                resources.res.getString(R.string.inbox_unread_message_with_prefix, prefixText, messageTypeText)
            } else ""
        }

        // The branches are checked top down, so an unacknowledged alert outranks everything, and a
        // received voicemail or missed call outranks a failed or unread message. Every branch that
        // sets statusDrawable also picks the colour for it.
        val statusColor: Int = when {
            row.alertBody != null -> {
                statusDrawable = resources.icons.uriFor(R.drawable.unacknowledged_12dp)
                ContextCompat.getColor(resources.context, R.color.red_500)
            }

            // When callSummary is null the search is for an empty string, which every text
            // contains, so any completed call takes the default colour here.
            row.callStatus == CallType.COMPLETED && messageTypeText.contains(
                row.callSummary.orEmpty()
            ) -> resources.defaultColor()

            row.lastMessageType?.let { it == MessageType.INCOMING_VOICEMAIL || it == MessageType.INCOMING_GROUP_VOICEMAIL }.ifNullGet {
                false
            } && row.lastMessageReceiptStage == ReceiptStage.RECEIVED && row.lastMessageBody != null -> {
                statusDrawable = resources.icons.uriFor(R.drawable.ic_new_voicemail)
                resources.highlightColor()
            }

            row.lastMessageType?.let { it == MessageType.OUTGOING_VOICEMAIL || it == MessageType.OUTGOING_GROUP_VOICEMAIL }.ifNullGet {
                false
            } && row.lastMessageReceiptStage == ReceiptStage.RECEIVED && row.lastMessageBody != null -> resources.defaultColor()

            // The missed-call icon needs all three conditions: the last message is an incoming
            // missed call, it was received, and the row still has an unread message.
            row.lastMessageType == MessageType.INCOMING_MISSED_CALL && row.lastMessageReceiptStage == ReceiptStage.RECEIVED && row.unreadMessageBody != null -> {
                statusDrawable = resources.icons.uriFor(R.drawable.ic_missed_call)
                resources.highlightColor()
            }

            row.failedMessageBody != null -> {
                statusDrawable = resources.icons.uriFor(R.drawable.failed_12dp)
                ContextCompat.getColor(resources.context, R.color.red_500)
            }

            row.unreadMessageBody != null -> {
                statusDrawable = resources.icons.uriFor(R.drawable.ic_unread_12dp)
                resources.highlightColor()
            }

            else -> resources.defaultColor()
        }

        // Selection state comes from the shared tracker, not from the selected parameter. The
        // selected parameter is only passed on to the call action.
        val selectedItem = multiSelectItemList.isSelected(row)
        val itemClick = ItemClick(row)
        // Only these three inbox types let a row be picked in multi-select mode.
        val selectableInbox = listOf(InboxType.NORMAL, InboxType.ADHOC, InboxType.PATIENT_LINKED).contains(inboxType)
        val isCoverageRequest = row.conversationType == Conversation.ConversationType.COVERAGE_REQUEST
        val conversationState = row.conversationState
        // The conversation is loaded again from the repository so the leave and complete rules can
        // see its occupants and alert. A missing conversation gives no occupants and priority
        // NONE.
        val conversation = conversationRepository.getConversation(row.conversationId)
        val occupants = if (conversation != null) conversationRepository.getOccupants(conversation) else emptyList()
        val priority = conversation?.alert?.priority ?: Alert.Priority.NONE

        // In a selectable inbox that allows leaving, the leave slot toggles selection instead of
        // leaving. Otherwise leave is offered before complete, and archived rows get neither. Both
        // rules are asked as non-drafts.
        val leaveConversationAction: InboxAction? = when {
            allowLeave && selectableInbox -> itemClick

            !archived && multiSelectCalculator.canLeave(
                row.reason,
                row.sendCount,
                row.conversationStage,
                row.originalConversationType,
                row.conversationType,
                false,
                isCoverageRequest,
                conversationState,
                occupants
            ) -> LeaveConversationAction(conversationId, name, LeaveOrCompleteChoice.LEAVE)

            !archived && multiSelectCalculator.canComplete(
                row.sendCount,
                row.conversationStage,
                row.conversationType,
                false,
                occupants
            ) -> LeaveConversationAction(conversationId, name, LeaveOrCompleteChoice.COMPLETE)

            else -> null
        }

        val openConversationAction: InboxAction = when {
            // Uses the same selection rule as the leave slot, so in that mode a tap on the row
            // toggles selection rather than opening it.
            allowLeave && selectableInbox -> itemClick
            archived -> OpenArchivedConversationAction(conversationId, row.conversationType)
            else -> OpenConversationAction(conversationId)
        }

        // remember the text of missed and declined calls of group conversations
        if (row.conversationType == Conversation.ConversationType.MUC) {
            // Rows without a call id use an empty id, so all of one group's such rows share one
            // key.
            val key = MissedDeclinedCallLogObject(row.conversationId, row.callId ?: "")
            // The last message's type is used only when nothing else is shown, or when it is the
            // type that is shown. This keeps the stored text matching the call that produced it.
            val callType = row.lastMessageType?.takeIf { messageType == null || it == messageType }
            if (callType != null && (callType == MessageType.OUTGOING_MISSED_CALL ||
                    callType == MessageType.INCOMING_MISSED_CALL || callType == MessageType.INCOMING_DECLINED_CALL ||
                    callType == MessageType.OUTGOING_DECLINED_CALL || callType == MessageType.PARTICIPANT_MISSED_CALL ||
                    callType == MessageType.PARTICIPANT_DECLINED_CALL)
            ) {
                // Stores the finished line, prefix included, after getMissedCallSummary has
                // already removed this call's own key. Later rows of the same group can then read
                // it.
                missedDeclinedCallsList.callMessages[key] = messageTypeText
            }
        }

        // Mass alerts and archived rows get no icon action. The plain list (NONE) opens the
        // conversation instead.
        val conversationIconClickAction: InboxAction? =
            if (row.conversationType != Conversation.ConversationType.MASS_ALERT && !archived) {
                if (inboxType != InboxType.NONE) {
                    LocalContactCall(row.conversationId)
                } else {
                    OpenConversationAction(row.conversationId)
                }
            } else null

        // Call actions are built from the filtered occupants, so hidden contacts do not count
        // toward the group or one-on-one decision made inside.
        val actionItemList = inboxConversationActionService.getActions(
            row,
            row.conversationType,
            inboxType,
            personRowItems,
            dialerParams,
            archived,
            selected,
            debugAvatarEnabled
        )

        // Arguments are positional and must follow the view model's constructor order. The last
        // one is the text colour from getVisibilityStatus.
        return InboxItemViewModel(
            avatarWithPresenceStackedModel,
            occupantsCountText,
            conversationId,
            name,
            viewType,
            statusPrefixText,
            row,
            messageTypeText,
            statusDrawable,
            statusColor,
            timestampText,
            selectedItem,
            openConversationAction,
            leaveConversationAction,
            itemClick,
            conversationIconClickAction,
            inboxType,
            selectableInbox,
            allowLeave,
            actionItemList,
            row.translucent.ifNull(false),
            priority,
            getVisibilityStatus(
                readStatus, conversationId, disableAllActions
            )
        )
    }

    /**
     * Returns the black colour when the conversation is unread or all actions are disabled, and
     * the gray colour otherwise. A missing map, or a missing key, counts as no status.
     */
    private fun getVisibilityStatus(
        readStatus: Map<String, ReadStatus?>?,
        conversationId: String,
        disableAllActions: Boolean
    ): Int? {
        val readStatusValue =
            if (readStatus != null && readStatus.containsKey(conversationId)) readStatus[conversationId] else null

        val visibilityStatus = when {
            readStatusValue == ReadStatus.UNREAD || disableAllActions -> {
                return ContextCompat.getColor(resources.context, R.color.black_1000)
            }

            // This branch is reached only when the first one failed, so disableAllActions is false
            // here and the branch always matches.
            readStatusValue == ReadStatus.READ || !disableAllActions -> {
                return ContextCompat.getColor(resources.context, R.color.gray_500)
            }

            else -> null
        }
        return visibilityStatus
    }

    /**
     * The translucent argument is the selection-mode flag from buildInboxItem. Only in that mode
     * does the context include the patient name.
     */
    fun formatPatientContext(
        conversationName: String?,
        patientName: String?,
        location: String?,
        translucent: Boolean,
        actualTitle: String?
    ): String {
        val patientInfo = if (translucent) {
            val contextFormat: (String, String) -> String = { pn, loc ->
                resources.res.getString(R.string.inbox_patient_context, loc, pn)
            }
            // With both a patient name and a location, they are formatted with the location first.
            // The chained fallbacks then try the location, then the patient name, then the
            // conversation name, and finally empty.
            patientName.mapNullable2(location, contextFormat)
                .ifNullOrEmpty(location)
                .ifNullOrEmpty(patientName)
                .ifNullOrEmpty(conversationName) ?: ""
        } else {
            location ?: ""
        }
        // the context is not repeated when it already is the title
        return if (patientInfo == actualTitle) "" else patientInfo
    }

    /**
     * Copies the stored entries into a plain map before filtering. It returns true when any stored
     * key has this conversation id; the argument is matched against ids, not names.
     */
    fun hasPendingMissedCall(formatedName: String?): Boolean {
        val filterKey = missedDeclinedCallsList.callMessages.map {
            it.key to it.value
        }.toMap().filter {
            formatedName == it.key.conversationId
        }.keys
        return if (filterKey.isNotEmpty()) true else false
    }

    private fun ConversationListQueryRow.getMissedCallSummary(): String? {

        // Coverage requests never show a call summary.
        return if (conversationType == Conversation.ConversationType.COVERAGE_REQUEST) {
            ""

        } else {
            var message = callSummary

            // While the row is unread, this call's own stored text is dropped. If another stored
            // text for the same conversation remains, it replaces the row's body; if the filter
            // finds none, the message becomes empty.
            if (unreadMessageBody != null) {

                val key = MissedDeclinedCallLogObject(
                    conversationId,
                    callId ?: ""
                )
                if (missedDeclinedCallsList.callMessages.containsKey(key))
                    missedDeclinedCallsList.callMessages.remove(key)

                if (!missedDeclinedCallsList.isEmpty() && hasPendingMissedCall(conversationId)) {
                    val filterKey =
                        missedDeclinedCallsList.callMessages.filterKeys { conversationId == it.conversationId }.keys
                    message = if (filterKey.isNotEmpty()) missedDeclinedCallsList.callMessages.get(
                        filterKey.first()
                    ) else ""
                }
            } else {
                // With no unread message, every stored text of this conversation is removed
                // through the iterator. This is needed because entries cannot be removed from a
                // map while looping over it with for.
                missedDeclinedCallsList.callMessages.apply {
                    val finder = iterator()
                    while (finder.hasNext()) {
                        val item = finder.next()
                        if (conversationId == item.key.conversationId) {
                            finder.remove()
                        }
                    }
                }
            }
            message

        }
    }

    /**
     * The local user gets the self label, a hidden caller gets null, and anyone else gets the
     * formatted name and post-nominal.
     */
    private val ConversationListQueryRow.subtitle: String?
        get() {
            return when {
                localContactService.getLocalJid() == org.jivesoftware.smack.util.StringUtils.parseBareAddress(callerJid ?: "") -> resources.selfName()
                contactRepository.isHidden(callerJid) -> null
                else -> formatName(callerName, callerPostNominal)
            }
        }

    /**
     * Gives no caller line when a completed call still has a pending stored missed call in an
     * unread conversation, since the stored text already names the call. Unlike subtitle, it does
     * not check whether the caller is hidden.
     */
    private val ConversationListQueryRow.secondarySubtitle: String?
        get() = when {
            this.callStatus == CallType.COMPLETED && hasPendingMissedCall(conversationId) && unreadMessageBody != null -> {
                null
            }
            else ->
                when {
                    localContactService.getLocalJid() == org.jivesoftware.smack.util.StringUtils.parseBareAddress(callerJid ?: "") -> resources.selfName()
                    else -> formatName(callerName, callerPostNominal)
                }
        }

    /** The caller line of a call row: the local user's own label, nothing for a hidden caller. */
    @JvmName("subtitleOf")
    internal fun getSubtitle(row: ConversationListQueryRow): String? = row.subtitle

    /** The caller line shown beside a group's call summary. */
    @JvmName("secondarySubtitleOf")
    internal fun getSecondarySubtitle(row: ConversationListQueryRow): String? = row.secondarySubtitle

    /** A group's call summary (it also updates the shared missed-call map), empty when there is none. */
    @JvmName("missedCallSummaryOf")
    internal fun getMissedCallSummary(row: ConversationListQueryRow): String = row.getMissedCallSummary().orEmpty()


}

// The tree's conversation row, read under the names this factory uses.
private val ConversationListQueryRow.conversationId get() = id
/**
 * A one-on-one name takes precedence over the conversation's own name.
 */
private val ConversationListQueryRow.conversationName get() = oneOnOneName ?: name
/** The name the row shows for its conversation: the other party of a one-on-one. */
internal val ConversationListQueryRow.displayName get() = conversationName
/**
 * True whenever the chosen name has any non-blank text, so getTitle then always returns the stored
 * name.
 */
private val ConversationListQueryRow.hasCustomName get() = conversationName.isNotBlank()
private val ConversationListQueryRow.timestamp get() = time
private val ConversationListQueryRow.senderJid get() = latestMessageJid
private val ConversationListQueryRow.senderName get() = latestMessageFullName
private val ConversationListQueryRow.senderPostNominal get() = latestMessageFromUserPostNominal
private val ConversationListQueryRow.alertBody get() = unacknowledgedMessageBody
private val ConversationListQueryRow.alertMessageType get() = unacknowledgedMessageType
private val ConversationListQueryRow.alertSenderName get() = unacknowledgedMessageFullName
private val ConversationListQueryRow.alertSenderPostNominal get() = unacknowledgedMessageFromUserPostNominal
private val ConversationListQueryRow.unreadSenderJid get() = unreadMessageJid
private val ConversationListQueryRow.unreadSenderName get() = unreadMessageFullName
private val ConversationListQueryRow.unreadSenderPostNominal get() = unreadMessageFromUserPostNominal
private val ConversationListQueryRow.unreadImportance get() = unreadMessagePriority
private val ConversationListQueryRow.lastMessageType get() = latestMessageMessageType
private val ConversationListQueryRow.lastMessageBody get() = latestMessageBody
private val ConversationListQueryRow.lastMessageReceiptStage get() = latestMessageStatus
private val ConversationListQueryRow.lastMessageImportance get() = latestMessagePriority
private val ConversationListQueryRow.callStatus get() = latestMessageCallLogType
private val ConversationListQueryRow.callSummary get() = latestMessageBody
/**
 * The call key uses the latest message's UUID as text, or null when the row has none.
 */
private val ConversationListQueryRow.callId get() = latestMessageUUID?.toString()
/**
 * Prefers the call log's caller and falls back to the caller recorded on the latest message.
 */
private val ConversationListQueryRow.callerJid get() = latestCallLogCallFromJid ?: latestMessageCallFrom
private val ConversationListQueryRow.callerName get() = latestCallLogCallFromName
/**
 * The post-nominal is only taken when the latest message came from the caller, so that another
 * sender's post-nominal is never attached to the caller's name.
 */
private val ConversationListQueryRow.callerPostNominal
    get() = latestMessageFromUserPostNominal.takeIf { latestMessageJid != null && latestMessageJid == callerJid }
private val ConversationListQueryRow.translucent get() = isUnattended
// the selection rules' inputs, in the order MultiSelectCalculator takes them
private val ConversationListQueryRow.reason get() = isMCR
private val ConversationListQueryRow.sendCount get() = alertAcceptedBy
private val ConversationListQueryRow.conversationStage get() = role
private val ConversationListQueryRow.originalConversationType get() = isNoneTypeAlert
private val ConversationListQueryRow.conversationState get() = affiliation

private typealias ItemClick = MultiSelectClickAction
private typealias LocalContactCall = ConversationIconClickAction

private fun ContactRepository.isHidden(jid: String?) = isExtensionContact(jid)
private fun LocalContactService.getLocalJid() = bareJid
private fun SelectionTracker.isSelected(row: ConversationListQueryRow) = containsItem(row)
private fun ConversationRepository.getOccupants(conversation: Conversation) = getMessages(conversation)
private val MissedDeclinedCallsList.callMessages get() = entries

// Leaving follows the multi-select rule, completing the alert rule.
private fun MultiSelectCalculator.canLeave(
    isMcr: Boolean, alertAcceptedBy: String?, role: Conversation.Role, isNoneTypeAlert: Boolean,
    conversationType: Conversation.ConversationType, isDraft: Boolean, isCoverageRequest: Boolean,
    affiliation: Conversation.Affiliation?, messages: List<app.alerts.Message2>?
) = isSelectable(isMcr, alertAcceptedBy, role, isNoneTypeAlert, conversationType, isDraft, isCoverageRequest, affiliation, messages)

/**
 * Takes only the subset of the row's inputs that the alert rule uses.
 */
private fun MultiSelectCalculator.canComplete(
    alertAcceptedBy: String?, role: Conversation.Role, conversationType: Conversation.ConversationType,
    isDraft: Boolean, messages: List<app.alerts.Message2>?
) = isAlertAllowed(alertAcceptedBy, role, conversationType, isDraft, messages)

private val ConversationUiHelper.res get() = resources
private fun ConversationUiHelper.selfName() = getMeLabel()
private fun ConversationUiHelper.defaultColor() = getSecondaryTextColor()
private fun ConversationUiHelper.highlightColor() = getPrimaryTextColor()
/**
 * Builds a new ResourceIcons on every access from the context's package name.
 */
private val ConversationUiHelper.icons get() = ResourceIcons(context.packageName)

/** Builds android.resource URIs of this package's drawables. */
private class ResourceIcons(val packageName: String) {
    fun uriFor(resId: Int): URI = URI.create("android.resource://$packageName/$resId")
}

/**
 * A custom name is the title; otherwise the other occupants' names, then the sender's name.
 */
private fun LocalContactDependencies.getTitle(
    conversationName: String,
    type: Conversation.ConversationType,
    occupants: List<ConversationOccupant>,
    hasCustomName: Boolean,
    senderName: String?
): String {
    // The local user is left out of the occupants so that a title never lists the user's own name.
    val others = occupants.filter { it.jid != localContactService.bareJid }
    return when {
        hasCustomName -> conversationName
        // Occupant names are joined with commas, and an occupant whose name formats to null is
        // shown by jid.
        others.isNotEmpty() -> others.joinToString(", ") { formatName(it.fullName, it.postNominal) ?: it.jid }
        // A one-on-one with no other occupant known falls back to the last sender's name. This is
        // null when the sender is hidden.
        type == Conversation.ConversationType.ONE_ON_ONE && senderName != null -> senderName
        else -> conversationName
    }
}

/** One avatar for the conversation, with the other party's presence in a one-on-one. */
private fun ContactDependencies.getAvatar(
    row: ConversationListQueryRow,
    occupants: List<ConversationOccupant>
): app.presence.avatar.AvatarWithPresenceStackedModel {
    // Counts only the other occupants, so a group with one other person is passed as not being a
    // stacked group.
    val others = occupants.filter { it.jid != localContactService.bareJid }
    val uri = resources.buildAvatarUri(row.recipientJid, row.conversationName, row.conversationType, row.priority,
        row.patient != null, others.size > 1, row.isCallLogOnly)
    // Presence is only shown for one-on-ones. It comes from the first other occupant and falls
    // back to the presence stored on the row.
    val presence = if (row.conversationType == Conversation.ConversationType.ONE_ON_ONE) {
        others.firstOrNull()?.currentPresence ?: row.latestMessagePresence
    } else null
    return app.presence.avatar.AvatarWithPresenceStackedModel(app.presence.avatar.AvatarWithPresenceModel(uri, presence), null)
}

/**
 * The row's call action: the other party of a one-on-one, the participants of a group; urgent
 * when the last message was urgent. Archived rows, mass alerts and the plain list get none.
 */
private fun ActionItemFactory.getActions(
    row: ConversationListQueryRow,
    type: Conversation.ConversationType,
    inboxType: InboxType,
    occupants: List<ConversationOccupant>,
    dialerParams: DialerParams?,
    archived: Boolean,
    selected: Boolean,
    debugAvatarEnabled: Boolean
): List<app.inbox.action.InboxConversationActionViewModel> {
    // Archived rows, the plain list and mass alerts get no actions at all.
    if (archived || inboxType == InboxType.NONE || type == Conversation.ConversationType.MASS_ALERT) return emptyList()
    // Only URGENT turns the call urgent; IMPORTANT messages get the ordinary call.
    val urgent = row.latestMessagePriority == MessageImportance.URGENT
    val action: app.inbox.action.InboxAction = if (type == Conversation.ConversationType.ONE_ON_ONE) {
        if (urgent) app.inbox.action.UrgentCall(row.recipientJid, row.id) else app.inbox.action.Call(row.recipientJid, row.id)
    } else {
        if (urgent) app.inbox.action.OpenParticipantsForUrgentCall(row.id) else app.inbox.action.OpenParticipants(row.id)
    }
    // Builds the single green call item, which is enabled only while the row is not selected.
    return listOf(createItem(app.chat.info.MaterialColor.GREEN_500, action, !selected, inboxResources.getCallActionLabel()))
}
