/*
 * Adapts a plain (Int) -> Unit callback to AudioManager's focus listener, passing each focus
 * change code through unchanged.
 */
package app.webrtc.session

import android.media.AudioManager

// Forwards audio focus changes to a callback
class AudioFocusListener : AudioManager.OnAudioFocusChangeListener {
    private val callback: (Int) -> Unit

    constructor(callback: (Int) -> Unit) {
        this@AudioFocusListener.callback = callback
    }

    override fun onAudioFocusChange(focusChange: Int) {
        callback(focusChange)
    }
}
