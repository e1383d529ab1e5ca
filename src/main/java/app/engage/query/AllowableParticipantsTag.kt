/*
 * Holds one integer, the count of allowable participants, as an immutable value.
 */
package app.engage.query

data class AllowableParticipantsTag(
    val allowableParticipants: Int
)
