package app.inbox.action

/**
 * Type of a [CallLogEntity].
 */
enum class CallLogType {
    /**
     * USER, CONTACT and DIRECT_DIAL_NUMBER decide how jidOrNumber in a CallLogEntity is read.
     */
    USER,

    CONTACT,

    DIRECT_DIAL_NUMBER
}
