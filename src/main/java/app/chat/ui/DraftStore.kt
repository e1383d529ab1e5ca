/*
 * Keeps draft messages in a mutable string-keyed map; each draft holds its text and an ack flag.
 */
package app.chat.ui

open class DraftStore {

    var drafts: MutableMap<String, DraftMessage> = HashMap()

    data class DraftMessage(
        val text: String,
        val ackRequested: Boolean
    )
}
