/*
 * Pairs the id and name of a call's target with the id and name of its caller.
 */
package app.chat.data

data class MucCallLogItem(
    val callToId: String,
    val callToName: String,
    val callFromId: String,
    val callFromName: String
)
