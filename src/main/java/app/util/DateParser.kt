/*
 * Parses UTC timestamps with millisecond precision into Date, returning null for null or
 * unparsable input and logging the parse failure.
 */
package app.util

import android.annotation.SuppressLint
import app.log.Logger2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DateParser(val logger: Logger2) {

    @SuppressLint("SimpleDateFormat")
    fun parseTimestamp(timestamp: String?): Date? {
        timestamp?.let {
            return try {
                // Each call builds its own format, so no instance is shared between threads;
                // SimpleDateFormat does not support that.
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // The trailing Z is matched as a literal, so this zone setting decides how the
                // fields are read.
                format.timeZone = TimeZone.getTimeZone("UTC")
                format.parse(it)
            } catch (e: Exception) {
                logger.debug("XEP0082Formatter", "Exception parsing timestamp")
                null
            }
        }
        return null
    }
}
