package app.call.inprogress

import app.voice.call3.VoiceCall
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Elapsed call time is formatted from the call's start time.
 */
class CallTimer(val call: VoiceCall) {
    val hourMillis: Long = 3600000
    val secondMillis: Long = 1000

    enum class TimerFormat(val format: String) {
        HOUR_MIN_SEC("HH:mm:ss"), MIN_SEC("mm:ss")
    }

    /**
     * The date is formatted in GMT so a millisecond count reads as a duration, e.g. 65000 gives
     * "01:05"; exactly one hour switches to hour form as "01:00:00".
     */
    fun formatElapsed(elapsed: Long): String {
        val format = if (elapsed >= hourMillis) TimerFormat.HOUR_MIN_SEC.format else TimerFormat.MIN_SEC.format
        val formatter = SimpleDateFormat(format, Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        return formatter.format(Date(elapsed))
    }

}
