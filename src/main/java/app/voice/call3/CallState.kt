/*
 * States a VoiceCall can be in; INIT is its default.
 */
package app.voice.call3

enum class CallState { INIT, ACTIVE, HOLD, OUTGOING_CALL, FAILED }
