/*
 * Turns ordered conversation rows into the models the chat list shows. The single apply call first
 * walks the rows in order, merging presence rows that fall within a 30-second window, or
 * collapsing them into one system line when there are many. It then drops lone broadcast alerts
 * and maps each remaining group, by its first row, to a model chosen by the ordinal of that row's
 * message type. Strings, timestamps, read-receipt states, info text and option lists all come from
 * helpers reached through deps. For group conversations each call also hands the available
 * audience to the coverage helper.
 */
package app.chat.data

import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2.MessageType as AlertMessageType
import app.alerts.Message2.SendingState
import app.calllog.CallLogTag.CallType as CallLogType
import app.phone.transform.model.TransformPair
import app.phone.transform.model.DialerParams
import app.receipt.ReadReceiptState
import app.chat.info.MaterialColor
import app.voice.call3.CallPriority
import app.voice.call3.VoiceStatus
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function7
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Implements RxJava's seven-argument Function, so one instance can merge seven input values into
 * the message list; currentUserId is only passed through to option building.
 */
internal class MessageGroupingMapper(val deps: ChatFragmentDependencies, val currentUserId: String) :
        Function7<VoiceStatus, List<ConversationMessageRepository.MessageRow>, Conversation, List<Contact>, Boolean, Boolean, List<Any>, List<ConversationMessage>> {

    override fun apply(
        voiceStatus: VoiceStatus,
        rows: List<ConversationMessageRepository.MessageRow>,
        conversation: Conversation,
        audience: List<Contact>,
        canAccessOptions: Boolean,
        isDialerActive: Boolean,
        transformationPairs: List<Any>
    ): List<ConversationMessage> {
        // Read once so every group built in this call uses the same readiness value.
        val isCallReady = voiceStatus.isCallReady
        // The transformation list is untyped, so only its TransformPair items reach the dialer
        // parameters and everything else is ignored.
        val dialerParams = DialerParams(isDialerActive, deps.thirdPartyDialerListener.getDialerPhoneNumber(), transformationPairs.filterIsInstance<TransformPair>())

        // Each inner list becomes one model later, and only its first row feeds the mapping, so
        // group order here is display order.
        val groupedRows = ArrayList<List<ConversationMessageRepository.MessageRow>>()
        var index = 0
        while (index < rows.size) {
            val row = rows[index]
            val sameTypeRows = mutableListOf(row)
            val tapToAddRows = ArrayList<ConversationMessageRepository.MessageRow>()
            val relatedRows = ArrayList<ConversationMessageRepository.MessageRow>()
            val type = row.type
            // The outer index moves past the current row before the inner scan, so the inner loop
            // starts at the following row.
            index++
            if (type in setOf(AlertMessageType.PRESENCE_JOINED, AlertMessageType.PRESENCE_LEFT, AlertMessageType.ADDED)) {
                // Presence changes received within 30 seconds of the first one are grouped together
                val groupEnd = TimeUnit.SECONDS.toMillis(30L) + row.receivedDate
                // Example with groupEnd at 30s: JOINED A at 0s starts the scan, ADDED B at 5s
                // becomes related, JOINED C at 10s joins A, a tap-to-add row at 12s is set aside,
                // and LEFT at 15s stops the scan and starts the next group.
                while (index < rows.size) {
                    val next = rows[index]
                    // Tap-to-add rows never stop the scan and are collected even past groupEnd,
                    // because only non-tap rows can break out.
                    if (next.type == AlertMessageType.TAP_TO_ADD_USER) {
                        tapToAddRows.add(next)
                    } else {
                        // Only joins and adds pair as related, and only before groupEnd; a leave
                        // has no related type and falls through to the same-type check.
                        if (next.receivedDate < groupEnd && when (type) {
                                    AlertMessageType.PRESENCE_JOINED -> next.type == AlertMessageType.ADDED
                                    AlertMessageType.ADDED -> next.type == AlertMessageType.PRESENCE_JOINED
                                    else -> false
                                }) {
                            relatedRows.add(next)
                            index++
                            continue
                        }
                        // A same-type row dated exactly at groupEnd is still kept, because only a
                        // date strictly after it ends the group, while related rows need a date
                        // strictly before it.
                        if (next.receivedDate > groupEnd || next.type != type) {
                            break
                        }
                        sameTypeRows.add(next)
                    }
                    index++
                }
                // retainAll drops each later row whose jid was already seen, so a contact appears
                // once per list; a row equal to a kept row would also stay.
                sameTypeRows.retainAll(sameTypeRows.distinctBy { it.jid })
                tapToAddRows.retainAll(tapToAddRows.distinctBy { it.jid })
                relatedRows.retainAll(relatedRows.distinctBy { it.jid })
            }
            // Example: three joins plus one add gives 1 + 3 = 4, which is more than 3, so the
            // group collapses. Non-presence rows reach here with one same-type row and no related
            // rows and never collapse; leaves fail the all() check.
            if (relatedRows.size + sameTypeRows.size > 3 &&
                    sameTypeRows.all { it.type in setOf(AlertMessageType.PRESENCE_JOINED, AlertMessageType.ADDED) }) {
                // Too many joins are collapsed into a single system message
                val body = deps.chatQueryGrouper.chatResources.resources.getString(R.string.chat_body_grouped_presence_message)
                // The collapsed line reuses the first row's id, date and other fields, with only
                // body and type replaced.
                groupedRows.add(listOf(row.copy(body = body, type = AlertMessageType.LOCAL_SYSTEM)))
            } else {
                // Same-type rows are split at each related row's date so that joins and adds stay
                // in time order. With A at 0s, B at 5s and C at 10s the result is [A], [B], [C].
                var previousRelatedDate = Long.MIN_VALUE
                for (related in relatedRows) {
                    // Each slice holds same-type rows dated from the previous related row up to,
                    // but not including, the current one; empty slices are skipped.
                    sameTypeRows.filter { it.receivedDate >= previousRelatedDate && it.receivedDate < related.receivedDate }
                            .takeIf { it.isNotEmpty() }
                            ?.let { groupedRows.add(it) }
                    groupedRows.add(listOf(related))
                    previousRelatedDate = related.receivedDate
                }
                // With no related rows the cutoff is 0, so every same-type row with a non-negative
                // date stays in one group.
                val lastRelatedDate = relatedRows.lastOrNull()?.receivedDate ?: 0L
                // Whatever falls on or after the last related row's date becomes the final group
                // of this run.
                sameTypeRows.filter { it.receivedDate >= lastRelatedDate }
                        .takeIf { it.isNotEmpty() }
                        ?.let { groupedRows.add(it) }
            }
            // Set-aside tap-to-add rows each follow the run as their own single-row group.
            for (tapToAdd in tapToAddRows) {
                groupedRows.add(listOf(tapToAdd))
            }
        }

        val all = deps.chatQueryTransformer.chatResources
        val role = conversation.role

        // Only single-row groups are tested, so a broadcast row inside a larger group is kept.
        val filteredRows = groupedRows
                .filterNot { group ->
                    // Single broadcast alerts are not shown
                    group.size == 1 && (group.first().callLogType == CallLogType.BROADCAST || group.first().callLogType == CallLogType.BROADCAST_PANIC)
                }

        val messages = filteredRows.map { group ->
            val rep = group.first()
            // For group calls the tag needs callFrom and callFromName, plus groupCall whenever
            // callTo or callToName is null, or the !! throws. One-on-one chats and rows that are
            // not call types get no tag.
            val callLogTag = if (rep.conversationType == Conversation.ConversationType.ONE_ON_ONE || !rep.type.isCallRelated()) null else MucCallLogItem(
                    rep.callTo ?: rep.groupCall!!,
                    rep.callToName ?: rep.groupCall!!,
                    rep.callFrom!!, rep.callFromName!!)

            // Branches are keyed by the ordinal of the alert message type
            when (rep.type.ordinal) {
                // Every ordinal in this list becomes a SystemMessage. Ordinals outside every
                // branch, including ordinal 0, fall to the regular message model at the end.
                2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 18, 19, 20, 21, 22, 23, 24,
                26, 27, 28, 29, 30, 31, 32, 33, 34, 39 -> {
                    // Only the listed ordinals get a specific event type; every other ordinal in
                    // this branch is shown as SYSTEM.
                    val eventType = when (rep.type.ordinal) {
                        3 -> MessageEventType.ACCEPTED_ALERT
                        5 -> MessageEventType.DECLINED_ALERT
                        13 -> MessageEventType.PRESENCE_JOINED
                        14 -> MessageEventType.PRESENCE_LEFT
                        19, 21, 23, 27 -> MessageEventType.INCOMING_CALL
                        20, 22, 24, 26, 28 -> MessageEventType.OUTGOING_CALL
                        else -> MessageEventType.SYSTEM
                    }

                    // Only the call ordinals listed here carry an accent colour; the others pass
                    // null.
                    val color = when (rep.type.ordinal) {
                        12, 27, 19, 20, 21, 22 -> MaterialColor.RED_500
                        else -> null
                    }

                    // Ordinal 3 is shown in green, 5 and 14 in red, and the rest in gray.
                    val contentColor = when (rep.type.ordinal) {
                        3 -> MaterialColor.GREEN_500
                        5, 12, 14 -> MaterialColor.RED_500
                        else -> MaterialColor.GRAY_500
                    }
                    // Built over the whole group, so a merged presence group names all of its
                    // contacts, and it is only called in the three participant branches.
                    val participantNames = ParticipantNamesProvider(group)
                    // Both URGENT and IMPORTANT select the urgent wording in every branch below.
                    val isUrgent = rep.priority in setOf(CallPriority.URGENT, CallPriority.IMPORTANT)
                    // When no call tag exists, names fall back to empty strings, and ordinals
                    // without a template show the row's stored body.
                    val content = when (rep.type.ordinal) {
                        13 -> all.resources.getString(R.string.participant_joined_conversation, participantNames())
                        14 -> all.resources.getString(R.string.participant_left_conversation, participantNames())
                        18 -> all.resources.getString(R.string.participant_added_to_conversation, participantNames())
                        19 -> all.resources.getString(if (isUrgent) R.string.chat_body_missed_call_urgent else R.string.chat_body_missed_call, callLogTag?.callFromName ?: "")
                        20 -> all.resources.getString(if (isUrgent) R.string.chat_body_no_answer_urgent else R.string.chat_body_no_answer, callLogTag?.callToName
                                ?: "")
                        21 -> all.resources.getString(if (isUrgent) R.string.chat_body_declined_call_from_urgent else R.string.chat_body_declined_call_from, callLogTag?.callFromName ?: "")
                        22 -> all.resources.getString(if (isUrgent) R.string.chat_body_declined_call_urgent else R.string.chat_body_declined_call, callLogTag?.callToName ?: "")
                        23 -> all.buildCallBody(callLogTag?.callFromName ?: "", isUrgent)
                        24 -> all.buildCallBody(callLogTag?.callToName ?: "", isUrgent)
                        26 -> all.resources.getString(if (isUrgent) R.string.chat_body_left_voicemail_urgent else R.string.chat_body_left_voicemail, callLogTag?.callToName ?: "")
                        27 -> all.resources.getString(if (isUrgent) R.string.chat_body_page_urgent else R.string.chat_body_page, callLogTag?.callFromName ?: "")
                        28 -> all.resources.getString(if (isUrgent) R.string.chat_body_paged_urgent else R.string.chat_body_paged, callLogTag?.callToName ?: "")
                        29 -> all.resources.getString(if (isUrgent) R.string.chat_body_participant_call_urgent else R.string.chat_body_participant_call, callLogTag?.callFromName ?: "", callLogTag?.callToName ?: "")
                        30 -> all.resources.getString(if (isUrgent) R.string.chat_body_participant_missed_call_urgent else R.string.chat_body_participant_missed_call, callLogTag?.callFromName ?: "", callLogTag?.callToName ?: "")
                        31 -> all.resources.getString(if (isUrgent) R.string.chat_body_participant_declined_call_urgent else R.string.chat_body_participant_declined_call, callLogTag?.callFromName ?: "", callLogTag?.callToName ?: "")
                        32 -> all.buildVoicemailBody(callLogTag?.callFromName ?: "", callLogTag?.callToName ?: "", isUrgent)
                        33 -> all.resources.getString(if (isUrgent) R.string.chat_body_participant_page_urgent else R.string.chat_body_participant_page, callLogTag?.callFromName ?: "", callLogTag?.callToName ?: "")
                        34 -> all.buildVoicemailBody(callLogTag?.callFromName ?: "", callLogTag?.callToName ?: "", isUrgent)
                        else -> rep.body
                    }
                    // Only ordinal 26 computes a real receipt state, leaving out the local user's
                    // own receipt; all other system rows count as SENT.
                    val readReceiptState = when (rep.type.ordinal) {
                        26 -> {
                            val statuses = rep.readReceipts.asSequence()
                                    .filter { it.contactJid != deps.chatQueryTransformer.localContactService.bareJid }
                                    .map { it.status }
                                    .toList()
                            deps.chatQueryTransformer.cumulativeStatusCalculator.calculate(statuses, rep.sendingState, rep.mediaSendingState, rep.userCount)
                        }
                        else -> ReadReceiptState.SENT
                    }
                    // The timestamp depends on the receipt state, so that state must be worked out
                    // first.
                    val timestamp = deps.chatQueryTransformer.resolveTimestamp(rep, readReceiptState)
                    val formattedInfo = deps.chatQueryTransformer.infoFormatter.format(null, readReceiptState, timestamp)
                    val messageOptions = deps.chatQueryTransformer.buildOptions(rep, isCallReady, callLogTag, role, canAccessOptions, dialerParams, currentUserId)
                    SystemMessage(rep.id, MessageType.fromAlertType(rep.type), rep.receivedDate, rep.uuid!!, eventType, color, contentColor, content, formattedInfo, messageOptions)
                }
                // This branch uses fixed red colours and the stored body, with a SYSTEM event and
                // a receipt state that is always SENT.
                12 -> {
                    val notification = rep.body
                    val readReceiptState = ReadReceiptState.SENT
                    val timestamp = deps.chatQueryTransformer.resolveTimestamp(rep, readReceiptState)
                    val formattedInfo = deps.chatQueryTransformer.infoFormatter.format(null, readReceiptState, timestamp)
                    val messageOptions = deps.chatQueryTransformer.buildOptions(rep, isCallReady, callLogTag, role, canAccessOptions, dialerParams, currentUserId)
                    SystemExpiredMessage(rep.id, MessageType.fromAlertType(rep.type), rep.receivedDate, rep.uuid!!, MessageEventType.SYSTEM, MaterialColor.RED_500, MaterialColor.RED_500, notification, formattedInfo, messageOptions)
                }
                // Unlike the other branches, the combined acknowledgement here counts every
                // receipt, including the local user's.
                25, 35 -> {
                    val receipts = rep.readReceipts
                    val currentJid = deps.chatQueryTransformer.localContactService.bareJid
                    // The local user's own receipt status picks the playback state; with no such
                    // receipt this is null.
                    val voicemailState = receipts.asSequence()
                            .filter { it.contactJid == currentJid }
                            .map { it.status }
                            .firstOrNull()
                    val acknowledgement = deps.chatQueryTransformer.cumulativeStatusCalculator.calculate(receipts.map { it.status }, rep.sendingState, rep.mediaSendingState, rep.userCount)
                    val isUrgent = rep.priority in setOf(CallPriority.URGENT, CallPriority.IMPORTANT)
                    val voicemailTitle: String
                    val buttonAction: PlaybackAction
                    val buttonIconColor: MaterialColor
                    val titleColor: MaterialColor
                    val buttonColor: MaterialColor
                    // Ordinal 3 shows replay and ordinal 4 shows deleted; any other status, or no
                    // own receipt, shows a new voicemail with a play button.
                    when (voicemailState?.ordinal) {
                        3 -> {
                            voicemailTitle = all.resources.getString(if (isUrgent) R.string.chat_body_replay_voicemail_urgent else R.string.chat_body_replay_voicemail)
                            buttonAction = PlaybackAction.REPLAY
                            buttonIconColor = MaterialColor.BLUE_A400
                            titleColor = MaterialColor.BLACK_1000_87
                            buttonColor = MaterialColor.GRAY_300
                        }
                        4 -> {
                            voicemailTitle = all.resources.getString(if (isUrgent) R.string.chat_body_voicemail_deleted_urgent else R.string.chat_body_voicemail_deleted)
                            buttonAction = PlaybackAction.DELETED
                            buttonIconColor = MaterialColor.BLACK_1000_87
                            titleColor = MaterialColor.BLACK_1000_87
                            buttonColor = MaterialColor.GRAY_300
                        }
                        else -> {
                            voicemailTitle = all.resources.getString(if (isUrgent) R.string.chat_body_new_voicemail_urgent else R.string.chat_body_new_voicemail)
                            buttonAction = PlaybackAction.PLAY
                            buttonIconColor = MaterialColor.WHITE_1000
                            titleColor = MaterialColor.WHITE_1000
                            buttonColor = MaterialColor.TEAL_500
                        }
                    }
                    val formattedInfo = deps.chatQueryTransformer.formatInfo(rep, acknowledgement)
                    // The avatar comes from the caller when the row has one, otherwise from the
                    // row's jid.
                    val avatar = deps.chatQueryTransformer.avatarUriUtils.uriFor(rep.callFrom ?: rep.jid)
                    val report = voiceStatus.isGenieCallReady && role != Conversation.Role.SPY
                    // The play action is null when the row has no voicemail id or when the
                    // combined state's ordinal is 12 or 13.
                    val voicemail = if (acknowledgement.ordinal != 12 && acknowledgement.ordinal != 13) rep.voicemailId?.let { ChatClickAction.PlayVoicemail(it) } else null
                    val messageOptions = deps.chatQueryTransformer.buildOptions(rep, voiceStatus.isCallReady, callLogTag, role, canAccessOptions, dialerParams, currentUserId)
                    IncomingVoicemail(rep.id, MessageType.fromAlertType(rep.type), rep.receivedDate, rep.uuid!!, avatar, buttonAction, buttonIconColor,
                            voicemailTitle, titleColor, formattedInfo, buttonColor, report, voicemail, messageOptions)
                }
                // Dated 0 rather than the row's date. A row without a uuid gets a new random one
                // on every call, so its identity differs between emissions.
                36 -> NewMessageBar(rep.id, MessageType.NEW_MESSAGE_BAR, 0L,
                        rep.uuid
                                ?: UUID.randomUUID())
                37 -> {
                    // Example: fullName "Ann" with postNominal "MD" gives "Ann MD"; a null or
                    // empty suffix leaves the name unchanged.
                    val nameSuffix = rep.postNominal ?: ""
                    val nameBuilder = StringBuilder(rep.fullName)
                    if (nameSuffix.isNotEmpty()) {
                        nameBuilder.append(" $nameSuffix")
                    }
                    val stamp = rep.uuid
                            ?: UUID.randomUUID()
                    TapToAddUserModel(rep.id, MessageType.TAP_TO_ADD_USER, rep.receivedDate, stamp, rep.jid, nameBuilder.toString(),
                            rep.tapEnabled, ChatClickAction.AddUser(rep.conversationId, rep.jid))
                }
                // Like the new-message bar, this marker is dated 0 and gets a random uuid when the
                // row has none.
                38 ->
                    NoOtherParticipants(rep.id, MessageType.NO_OTHER_PARTICIPANT, 0L, rep.uuid
                            ?: UUID.randomUUID())
                else -> {
                    val message = group.first()
                    val type = message.type
                    val currentJid = deps.chatQueryTransformer.localContactService.bareJid
                    // The local user's own receipt is left out, so only other participants affect
                    // the combined state.
                    val statuses = message.readReceipts.asSequence()
                            .filter { it.contactJid != currentJid }
                            .map { it.status }
                            .toList()
                    val acknowledgement = deps.chatQueryTransformer.cumulativeStatusCalculator.calculate(statuses, message.sendingState, message.mediaSendingState, message.userCount)
                    // A combined state acknowledged by some or all participants wins. Otherwise
                    // the row's flag decides: true gives ACKNOWLEDGED, false gives NEEDED, and
                    // null gives NOT_NEEDED.
                    val acknowledged = if (acknowledgement == ReadReceiptState.ACKNOWLEDGED_BY_SOME || acknowledgement == ReadReceiptState.ACKNOWLEDGED_BY_ALL)
                        MessageModel.Acknowledgement.ACKNOWLEDGED
                    else message.acknowledged?.let {
                        if (it) MessageModel.Acknowledgement.ACKNOWLEDGED else MessageModel.Acknowledgement.NEEDED
                    } ?: MessageModel.Acknowledgement.NOT_NEEDED
                    val formattedInfo = deps.chatQueryTransformer.formatInfo(message, acknowledgement)
                    // Media rows report the state of their media upload, and all other rows report
                    // the message send state.
                    val mediaState = if (type in setOf(AlertMessageType.INCOMING_MEDIA, AlertMessageType.OUTGOING_MEDIA)) message.mediaSendingState else message.sendingState
                    // A missing state is shown as SENDING. The when has no else, so any new
                    // SendingState value must be mapped here before this compiles.
                    val sendState = (mediaState ?: SendingState.SENDING).let {
                        when (it) {
                            SendingState.SENT -> SendState.SENT
                            SendingState.SENDING -> SendState.SENDING
                            SendingState.FAILED -> SendState.FAILED
                            SendingState.RESENT -> SendState.RESENT
                        }
                    }
                    // Replies are enabled only while the conversation has not expired and the role
                    // has voice.
                    val replyMode = !message.conversationExpired && role.hasVoice()
                    MessageModel(
                            id = message.id,
                            body = message.body,
                            jid = message.jid,
                            fullName = message.fullName,
                            info = formattedInfo,
                            messageType = MessageType.fromAlertType(message.type),
                            sendingState = sendState,
                            received = message.receivedDate,
                            mediaId = message.mediaId,
                            uuid = message.uuid!!,
                            mediaSendingState = message.mediaSendingState,
                            mediaRequestState = message.mediaRequestState,
                            acknowledgement = acknowledged,
                            enabled = replyMode
                    )
                }
            }
        }

        // Runs after mapping and uses the raw rows, not the grouped or filtered ones, with only
        // contacts whose presence is AVAILABLE.
        if (conversation.isMUC()) {
            val presentUsers = audience.filter { it.presence == Contact.Presence.AVAILABLE }
            deps.coverageChatMessagesHelper.updateCoverage(presentUsers, conversation, rows)
        }

        // One model per kept group, in grouping order.
        return messages
    }
}
