/*
 * Supplies the JJWT parser with the current system time as its clock.
 */
package app.auth.token

import io.jsonwebtoken.Clock
import java.util.Date

class SystemTimeClock(private val parser: JwtTokenParser) : Clock {
    override fun now(): Date {
        return Date()
    }
}
