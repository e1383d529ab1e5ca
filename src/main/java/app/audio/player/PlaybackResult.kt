/*
 * Outcome of a playback; SUCCESS is the only value.
 */
package app.audio.player

enum class PlaybackResult {
    SUCCESS
}
