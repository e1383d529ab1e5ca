/*
 * Four call type constants; only their names are defined here.
 */
package app.voice.call2

enum class VoiceCallType {
    VOIP,
    VAA,
    ERROR,
    DURING_CELLULAR_CALL
}
