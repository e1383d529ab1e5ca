/*
 * Reacts to wired-headset plug broadcasts. While a non-cellular call is present, it switches the
 * wired and ear audio modes and calls autoEngage, and it tells the listener of each connect or
 * disconnect. register must run before any broadcast arrives, and unregister undoes it.
 */
package app.voice.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import app.voice.call3.VoiceCurrentCallList

open class HeadsetReceiver constructor(
    private val context: Context,
    private val audioConnection: AudioConnection,
    private val currentCallList: VoiceCurrentCallList
) : BroadcastReceiver() {
    /**
     * unplugged and monitoring let a plug through only after an unplug, and an unplug only after a
     * plug; both start true, so the first event of either kind is handled, and a repeated event of
     * the same kind is ignored.
     */
    private var unplugged = true
    private var monitoring = true
    private var plugged = false

    var listener: HeadsetListener? = null
    private var registered = false

    fun register() {
        if (!registered) {
            context.registerReceiver(this, IntentFilter(AudioManager.ACTION_HEADSET_PLUG))
            registered = true
        }
    }

    /** The flag keeps a second call from unregistering a receiver that is not registered. */
    fun unregister() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (AudioManager.ACTION_HEADSET_PLUG == action && intent.hasExtra("state")) {
            // The state extra is 0 when unplugged and 1 when plugged; any other value is ignored.
            val isPlugged = intent.getIntExtra("state", 0)
            if (isPlugged == 0 && monitoring) {

                if (currentCallList.hasNonCellularCall()) {
                    audioConnection.wiredState = AudioConnection.AudioMode.DISABLED
                    audioConnection.earState = AudioConnection.AudioMode.NORMAL
                    // autoEngage runs only if the audio connection's own call list also holds a
                    // non-cellular call.
                    if (audioConnection.voiceCurrentCallList.hasNonCellularCall()) {
                        audioConnection.autoEngage()
                    }
                }

                monitoring = false
                unplugged = true

                listener?.onHeadsetDisconnected()
            } else if (isPlugged == 1 && unplugged) {

                if (currentCallList.hasNonCellularCall()) {
                    audioConnection.wiredState = AudioConnection.AudioMode.ACTIVE
                    audioConnection.earState = AudioConnection.AudioMode.NORMAL

                    if (audioConnection.voiceCurrentCallList.hasNonCellularCall()) {
                        audioConnection.autoEngage()
                    }
                }

                monitoring = true
                unplugged = false

                listener?.onHeadsetConnected()
            }
        }
    }

}
