/*
 * Carries the host, port, token and reconnect flag for one login attempt.
 */
package app.signaling

data class AuthenticationInformation(
    val host: String,
    val port: Int,
    val token: String,
    val reconnect: Boolean
)
