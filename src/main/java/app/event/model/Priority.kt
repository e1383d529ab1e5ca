/*
 * Maps a priority's display text back to its constant, or null when nothing matches exactly.
 */
package app.event.model

enum class Priority(private val text: String) {
    URGENT("Urgent"),
    HIGH("High"),
    NORMAL("Normal");

    companion object {
        fun fromValue(value: String) = values().find { it.text == value }
    }
}
