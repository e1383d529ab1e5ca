/*
 * Playback states that a voicemail row's icon can show.
 */
package app.chat.data

enum class PlaybackAction{
    PLAY,
    REPLAY,
    DELETED
}
