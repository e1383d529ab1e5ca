/*
 * Holds a clock provider and is handed to SystemTimeClock when tokens are parsed.
 */
package app.auth.token

import app.call.ClockProvider

class JwtTokenParser(val systemTimeService: ClockProvider)
