/*
 * register subscribes this receiver to SCO state broadcasts, at most once, and then turns SCO on
 * again on every call. stopSco turns SCO off only if it is on, then unregisters. A shared flag
 * keeps both methods from registering or unregistering twice with the context, so they can be
 * called in any order. An SCO error broadcast stops SCO while it is on but leaves the receiver
 * registered. When audioManager is null, all SCO work is skipped, but registration still happens.
 */
package app.voice.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import app.log.Logger2

/**
 * Logs SCO audio state broadcasts and starts or stops SCO. The receiver is unregistered by
 * stopSco.
 */
class BluetoothScoReceiver(
        private val context: Context,
        private val log: Logger2,
        private val audioManager: AudioManager?
) : BroadcastReceiver() {
    /**
     * Tracks whether the context currently holds this receiver; only register and stopSco change
     * it.
     */
    private var registered = false

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is logged and nothing else happens.
        if (intent == null) {
            log.error(TAG, "Failed to register bluetooth sco receiver...")
            return
        }

        // A missing extra reads as SCO_AUDIO_STATE_DISCONNECTED. Values not listed are
        // only logged.
        val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED)
        log.info(TAG, "action= ${intent.action}, state=$state, isInitialStickyBroadcast=${isInitialStickyBroadcast}")

        when (state) {
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> log.info(TAG, " SCO_AUDIO_STATE_CONNECTED")
            AudioManager.SCO_AUDIO_STATE_CONNECTING -> log.info(TAG, "SCO_AUDIO_STATE_CONNECTING")
            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> log.info(TAG, "SCO_AUDIO_STATE_DISCONNECTED")
            // Inside apply, stopBluetoothSco is AudioManager's method, so this path neither clears
            // isBluetoothScoOn nor unregisters the receiver.
            AudioManager.SCO_AUDIO_STATE_ERROR -> {
                log.info(TAG, " SCO_AUDIO_STATE_ERROR")
                audioManager?.apply {
                    log.info (TAG, "isBluetoothScoOn = $isBluetoothScoOn")
                    if (isBluetoothScoOn) {
                        stopBluetoothSco()
                    }
                }
            }
        }
    }

    fun register() {
        log.info(TAG, " --> startBlueToothSco SCO state")
        if (!registered) {
            context.registerReceiver(this, IntentFilter().apply {
                addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            })
            registered = true
        }
        // This runs even when the receiver was already registered, so each call requests SCO
        // again.
        audioManager?.apply {
            log.info (TAG, "isBluetoothScoOn = $isBluetoothScoOn, mode = $mode")
            isBluetoothScoOn = true
            startBluetoothSco()
        }
    }

    fun stopSco() {
        log.info(TAG, " --> stopBlueToothSco")
        audioManager?.apply {
            log.info (TAG, "isBluetoothScoOn = $isBluetoothScoOn")
            if (isBluetoothScoOn) {
                isBluetoothScoOn = false
                stopBluetoothSco()
            }
        }
        // Unregistering after SCO is stopped means broadcasts from the stop itself may arrive
        // after the receiver is gone.
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    companion object {
        private const val TAG = "BluetoothScoReceiver"
    }
}
