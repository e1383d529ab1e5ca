/*
 * Placement kinds with their wire text. fromValue needs an exact text match and returns null
 * otherwise.
 */
package app.placements

enum class Placement(private val text: String) {
    HOME("Home"),
    SECONDARY("Secondary"),
    INFO("Info"),
    VOICE_PAGE("VoicePage"),
    ERROR("ERROR");

    companion object {
        fun fromValue(value: String): Placement? = values().firstOrNull { it.getText() == value }
    }

    fun getText(): String = text
}
