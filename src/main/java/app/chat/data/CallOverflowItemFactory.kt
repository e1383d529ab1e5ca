/*
 * Builds the one call entry of a participant's overflow menu from a jid and display name. The
 * constructor's hasPhoneNumber flag picks the path: dial the contact's stored phone number, or
 * start a chat call that carries the jid and extra. Either way the title comes from a string
 * resource that includes the name.
 */
package app.chat.data

import app.phone.transform.model.TransformPair
import com.syvario.uc.R

/**
 * Creates the OverflowItem that calls a conversation participant.
 */
internal class CallOverflowItemFactory(private val resolver: MessageInfoFactory,
                              private val hasPhoneNumber: Boolean,
                              private val rawNumber: String,
                              private val numbers: List<TransformPair>,
                              private val extra: String?,
                              private val enabled: Boolean
) : Function2<String, String, OverflowItem<ChatClickAction>> {
    override fun invoke(jid: String, fullName: String): OverflowItem<ChatClickAction> {
        var clickAction: ChatClickAction
        // Only the chat-call path keeps the constructor's flag. The dialer path recomputes it from
        // the number below.
        var itemEnabled = enabled
        if (hasPhoneNumber) {
            var targetNumber = resolver.contactRepository.getContact(jid).phoneNumber ?: ""
            // The stored number goes through the transform pairs only when it is non-empty and its
            // length differs from rawNumber. For example, 10 characters against 12 is transformed,
            // while equal lengths leave it as stored.
            if (targetNumber.isNotEmpty() && rawNumber.length != targetNumber.length) {
                targetNumber = resolver.transformationService.transformNumber(numbers, targetNumber)
            }
            clickAction = ChatClickAction.DialerCall(targetNumber, fullName)
            itemEnabled = targetNumber.isNotEmpty() // enabled only if there's something to call
        } else {
            clickAction = ChatClickAction.Call(jid, fullName, extra)
        }
        val title: String = resolver.chatResources.resources.getString(R.string.chat_body_call_user, fullName)
        // The id and order are both fixed at 1 for every item this factory builds.
        return OverflowItem(1,
                                                            title,
                                                            1,
                                                            itemEnabled,
                                                            clickAction)
    }
}
