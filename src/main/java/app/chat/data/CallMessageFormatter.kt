package app.chat.data

import android.content.res.Resources
import app.chat.info.ResourceProvider2
import com.syvario.uc.R

/**
 * Constructs the body of messages for call entries.
 */
class CallMessageFormatter(
        val conversationResources: ResourceProvider2,
        val resources: Resources) {

    /** Title of the overflow item that shows a message's details. */
    val details: String get() = resources.getString(R.string.chat_details_details)

    /** Title of a message's overflow menu. */
    val messageOptions: String get() = resources.getString(R.string.message_options)

    /**
     * The call text fills the string's single format argument; the urgent variant is picked when
     * supported.
     */
    fun buildCallBody(call: String, supportsUrgent: Boolean): String = resources.getString(
                        if (supportsUrgent) {
                            R.string.chat_body_call_urgent
                        } else {
                            R.string.chat_body_call
                        },
                        call)

    /**
     * Caller and callee fill the format arguments in that order.
     */
    fun buildVoicemailBody(callFrom: String,
                           callTo: String,
                           supportsUrgent: Boolean): String =
            resources.getString(if (supportsUrgent) {
                R.string.chat_body_participant_voicemail_urgent
            } else {
                R.string.chat_body_participant_voicemail
            }, callFrom, callTo)
}
