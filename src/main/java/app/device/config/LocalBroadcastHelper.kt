package app.device.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Wrapper around LocalBroadcastManager
 */
class LocalBroadcastHelper(private val context: Context)  {

    // Shared instance, created on first use from the application context, so no shorter-lived
    // Context is held.
    private val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)

    /**
     * Every call adds a new entry, so a receiver registered twice is matched twice; a filter with
     * no actions is never reached by a broadcast.
     */
    fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        localBroadcastManager.registerReceiver(receiver, filter)
    }

    /**
     * Queues the intent for every matching receiver; they run later on the main thread.
     */
    fun broadcast(intent: Intent) {
        localBroadcastManager.sendBroadcast(intent)
    }

    fun unregister(receiver: BroadcastReceiver) {
        localBroadcastManager.unregisterReceiver(receiver)
    }

    companion object {
        private const val TAG = "LocalBroadcastManager"
    }

}
