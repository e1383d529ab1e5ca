/*
 * Holds the call-log data shared by the parser, the packet serialiser and voicemail handling.
 */
package app.calllog

data class CallLogTag(
    val id: String,
    val type: CallType,
    val priority: Priority? = null,
    val from: String? = null,
    val to: String? = null,
    val fromName: String? = null,
    val fromPostNominal: String? = null,
    val toName: String? = null,
    val toPostNominal: String? = null,
    val group: String? = null
) {
    /**
     * UNKNOWN receives every unrecognised type text the parser reads.
     */
    enum class CallType { FAILED, DECLINED, COMPLETED, VOICE_MAIL, PAGE, BROADCAST, BROADCAST_PANIC, UNKNOWN }
    /**
     * The parser matches these against upper-cased priority text.
     */
    enum class Priority { NORMAL, IMPORTANT, URGENT, CHAT }
}
