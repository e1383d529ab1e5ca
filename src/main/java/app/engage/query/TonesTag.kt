/*
 * Groups nine required tones, one for each event, such as a new message, a missed call or a
 * timeout.
 */
package app.engage.query

data class TonesTag(
    val newMessage: Tone,
    val incomingCall: Tone,
    val incomingUrgentCall: Tone,
    val missedCall: Tone,
    val ackReq: Tone,
    val page: Tone,
    val deliveryTimeout: Tone,
    val responseTimeout: Tone,
    val failedCall: Tone
)
