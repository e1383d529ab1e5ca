/*
 * Holds the expiry time and the optional issue time read from a JWT's claims.
 */
package app.auth.token

import java.util.Date

data class JwtToken(var expirationDate: Date, val issueDate: Date?)
