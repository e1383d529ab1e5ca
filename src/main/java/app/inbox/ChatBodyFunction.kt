/*
 * Maps an inbox row's latest message type and raw body to the preview text shown for that row, as
 * a two-argument function. The call-style types (missed, declined, declined caller, unanswered,
 * voice call, call request) share one rule: if the latest call log type is not COMPLETED and the
 * row has an unread body, a fixed notice is returned. Otherwise the row's name or a missed-call
 * summary is returned, and a subtitle is written into bodyRef. Voicemail and page types always map
 * to fixed strings, and any other type passes the raw body through.
 */
package app.inbox

import app.alerts.Conversation
import app.alerts.Message2
import app.calllog.CallLogTag
import app.conversation.list.ConversationListQueryRow
import com.syvario.uc.R
import kotlin.jvm.internal.Ref

 /**
  * bodyRef works as an out-parameter: invoke writes a subtitle into it only on the name or summary
  * branches, so on every other path the caller still sees its previous value.
  */
 internal class ChatBodyFunction(
    val formatter: InboxRowFactory,
    val isUrgent: Boolean,
    val item: ConversationListQueryRow,
    val bodyRef: Ref.ObjectRef<String?>
) : Function2<Message2.MessageType, String, String> {
    /**
     * Each resource branch picks the urgent string when isUrgent is true; for example, a missed
     * call with isUrgent true reads chat_body_missed_call_urgent.
     */
    override fun invoke(type: Message2.MessageType, rawBody: String): String {
        var body = rawBody

        when (type) {
            Message2.MessageType.TYPE_MISSED_CALL -> {
                // A latest call that did not complete and has an unread body gets the notice. A
                // completed call, or one with no unread body, falls through to the name or summary
                // branches.
                body = if (item.latestMessageCallLogType != CallLogTag.CallType.COMPLETED && item.unreadMessageBody != null) {
                    // hide body for voicemail/missed call
                    formatter.resources.resources.getString(
                        if (isUrgent) R.string.chat_body_missed_call_urgent else R.string.chat_body_missed_call, ""
                    )
                } else if (item.conversationType === Conversation.ConversationType.ONE_ON_ONE) {
                    // One-on-one rows show the display name as the body and move the subtitle into
                    // bodyRef, so both lines come from the same row.
                    bodyRef.element = formatter.getSubtitle(item)
                    item.displayName
                } else {
                    // Group rows get the secondary subtitle in bodyRef and a missed-call summary
                    // as the body.
                    bodyRef.element = formatter.getSecondarySubtitle(item)
                    formatter.getMissedCallSummary(item)
                }
            }

            // Voicemail and page types ignore both the call log state and the raw body.
            Message2.MessageType.TYPE_VOICEMAIL -> {
                body = formatter.resources.resources.getString(
                    if (isUrgent) R.string.chat_body_voicemail_urgent else R.string.chat_body_voicemail, ""
                )
            }

            Message2.MessageType.TYPE_VOICEMAIL_RECEIVED -> {
                body = formatter.resources.resources.getString(
                    if (isUrgent)
                        R.string.chat_body_left_voicemail_urgent else R.string.chat_body_left_voicemail, ""
                )
            }

            Message2.MessageType.TYPE_PAGE -> {
                body = formatter.resources.resources.getString(
                    if (isUrgent) R.string.chat_body_page_urgent else R.string.chat_body_page, ""
                )
            }

            Message2.MessageType.TYPE_PAGED -> {
                body = formatter.resources.resources.getString(
                    if (isUrgent) R.string.chat_body_paged_urgent else R.string.chat_body_paged, ""
                )
            }

            Message2.MessageType.TYPE_DECLINED_CALL -> {
                body = if (item.latestMessageCallLogType != CallLogTag.CallType.COMPLETED && item.unreadMessageBody != null) {
                    formatter.resources.resources.getString(
                        if (isUrgent) R.string.chat_body_declined_call_urgent else R.string.chat_body_declined_call,
                        ""
                    )
                } else if (item.conversationType == Conversation.ConversationType.ONE_ON_ONE) {
                    bodyRef.element = formatter.getSubtitle(item)
                    item.displayName
                } else {
                    bodyRef.element = formatter.getSecondarySubtitle(item)
                    formatter.getMissedCallSummary(item)
                }
            }

            Message2.MessageType.TYPE_DECLINED_CALLER -> {
                body = if (item.latestMessageCallLogType != CallLogTag.CallType.COMPLETED && item.unreadMessageBody != null) {
                    formatter.resources.resources.getString(
                        if (isUrgent)
                            R.string.chat_body_declined_call_from_urgent else R.string.chat_body_declined_call_from,
                        ""
                    )
                } else if (item.conversationType == Conversation.ConversationType.ONE_ON_ONE) {
                    bodyRef.element = formatter.getSubtitle(item)
                    item.displayName
                } else {
                    bodyRef.element = formatter.getSecondarySubtitle(item)
                    formatter.getMissedCallSummary(item)
                }
            }

            Message2.MessageType.TYPE_UNANSWERED_CALL -> {
                body = if (item.latestMessageCallLogType != CallLogTag.CallType.COMPLETED && item.unreadMessageBody != null) {
                    formatter.resources.resources.getString(
                        if (isUrgent) R.string.chat_body_no_answer_urgent else R.string.chat_body_no_answer,
                        ""
                    )
                } else if (item.conversationType == Conversation.ConversationType.ONE_ON_ONE) {
                    bodyRef.element = formatter.getSubtitle(item)
                    item.displayName
                } else {
                    bodyRef.element = formatter.getSecondarySubtitle(item)
                    formatter.getMissedCallSummary(item)
                }
            }

            Message2.MessageType.TYPE_VOICE_CALL,
            Message2.MessageType.TYPE_CALL_REQUEST -> {
                // Unlike the other call types, this notice is an empty body rather than a resource
                // string.
                body = if (item.latestMessageCallLogType != CallLogTag.CallType.COMPLETED && item.unreadMessageBody != null) {
                    ""
                } else if (item.conversationType == Conversation.ConversationType.ONE_ON_ONE) {
                    bodyRef.element = formatter.getSubtitle(item)
                    item.displayName
                } else {
                    bodyRef.element = formatter.getSecondarySubtitle(item)
                    formatter.getMissedCallSummary(item)
                }
            }

            else -> {
            }
        }

        // Types not handled above return rawBody unchanged.
        return body
    }

}
