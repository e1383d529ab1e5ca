package app.engage.query

/**
 * The telephony settings of the service config: the direct access number, when the server sets
 * one.
 */
data class TelephonyTag(
    val directAccessNumber: String?
)
