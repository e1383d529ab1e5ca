/*
 * Kinds of change a VoiceCallEvent reports about a call.
 */
package app.voice.call3

enum class VoiceCallEventType { ADD, REMOVE, UPDATE }
