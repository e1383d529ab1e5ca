package app.chat.muc

/**
 * The details a new room's conversation is given: its subject and the linked patient.
 */
data class RoomDetails(val subject: String?, val patientJid: String?)
