package app.connectivity

/**
 * Has no members here.
 */
open class VoiceStatusBase
