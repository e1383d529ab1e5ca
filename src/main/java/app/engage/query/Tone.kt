/*
 * Holds the sound name chosen for one alert tone.
 */
package app.engage.query

data class Tone(
    val soundName: String
)
