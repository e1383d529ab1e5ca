/*
 * Holds a ClockProvider in one read-only property and adds nothing else.
 */
package app.engage.delivery

import app.call.ClockProvider

class SystemTimeHolder(val systemTimeService: ClockProvider)
