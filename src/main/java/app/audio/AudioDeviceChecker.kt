/*
 * True when any output device has one of the given types; a null device list yields false.
 */
package app.audio

import android.media.AudioManager

class AudioDeviceChecker(val audioManager: AudioManager) {

    fun hasDeviceOfType(vararg deviceTypes: Int): Boolean {
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.any { it.type in deviceTypes } ?: false
    }
}
