/*
 * Formats a byte count in binary units, with one decimal above plain bytes.
 */
package app.ui.util

import java.util.Locale

object ViewUtils {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /** A byte count for people: "512 B", "1.5 MB" (steps of 1024). */
    @JvmStatic
    fun formatFileSize(bytes: Long): String {
        var size = bytes.toDouble()
        var unit = 0
        // Stops at TB; for example 1572864 divides twice to 1.5 with unit 2, giving "1.5 MB".
        while (size >= 1024 && unit < UNITS.size - 1) {
            size /= 1024
            unit++
        }
        // Bytes print whole from the original Long; Locale.US keeps the decimal separator a dot.
        return if (unit == 0) "$bytes B" else String.format(Locale.US, "%.1f %s", size, UNITS[unit])
    }
}
