/*
 * Sends and receives broadcasts either through the in-process LocalBroadcastHelper or through the
 * platform Context. A manifest meta-data flag picks the channel once per instance. The flag never
 * changes afterwards, so within one instance a receiver is unregistered through the same channel
 * it was registered with. Errors from either channel are logged and swallowed. sendEvent turns a
 * VinaAction and a map of values into an Intent and passes it to sendBroadcast.
 */
package app.device.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import app.certificate.AppContext
import app.event.VinaAction
import app.log.Logger2
import java.io.Serializable

class EngageBroadcastManager(
    applicationInfo: AppContext,
    private val context: Context,
    private val localBroadcastManager: LocalBroadcastHelper,
    private val log: Logger2
) {
    private var useLocalBroadcasts = false

    /**
     * The flag is read from the application's manifest meta-data. When the application has no
     * meta-data bundle, metaData is null and platform broadcasts are used.
     */
    init {
        useLocalBroadcasts =
            applicationInfo.context.applicationInfo.metaData?.getBoolean(
                "com.xmpp.ext-inc.use.local.broadcasts",
                false
            ) ?: false
    }

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        try {
            if (useLocalBroadcasts) {
                localBroadcastManager.register(receiver, filter)
            } else {
                context.registerReceiver(receiver, filter)
            }
        } catch (e: Exception) {
            log.error(TAG, "Error registering receiver", e)
        }
    }

    /** Registers [receiver] for the intents of one [action]. */
    fun registerReceiver(receiver: BroadcastReceiver, action: String) = registerReceiver(receiver, IntentFilter(action))

    /** Registers [receiver] for the intents of [action]. */
    fun registerReceiver(receiver: BroadcastReceiver, action: VinaAction) = registerReceiver(receiver, action.createIntentFilter())

    fun sendBroadcast(intent: Intent) {
        try {
            if (useLocalBroadcasts) {
                localBroadcastManager.broadcast(intent)
            } else {
                context.sendBroadcast(intent)
            }
        } catch (e: Exception) {
            log.error(TAG, "Error sending broadcast", e)
        }
    }

    /**
     * Each non-null entry becomes an extra through the putExtra overload for its runtime type. For
     * example, mapOf("count" to 3, "label" to "ok", "gone" to null) gives an int extra, a
     * CharSequence extra and nothing for "gone". An unsupported type throws before sendBroadcast,
     * outside its try, so the caller gets the exception and nothing is sent.
     */
    fun sendEvent(event: VinaAction, values: Map<String, Any?>) {
        val intent = event.createIntent()
        values.forEach { (name, anyVal) ->
            @Suppress("IMPLICIT_CAST_TO_ANY")
            when (anyVal) {
                // Branch order matters. Bundle is tested before Parcelable, and Int, the primitive
                // arrays and CharSequence before Serializable, because those values also match the
                // later, broader checks; a String, for example, takes the CharSequence branch.
                null -> {}
                is Array<*> -> intent.putExtra(name, anyVal)
                is Boolean -> intent.putExtra(name, anyVal)
                is BooleanArray -> intent.putExtra(name, anyVal)
                is Bundle -> intent.putExtra(name, anyVal)
                is Byte -> intent.putExtra(name, anyVal)
                is ByteArray -> intent.putExtra(name, anyVal)
                is Char -> intent.putExtra(name, anyVal)
                is CharArray -> intent.putExtra(name, anyVal)
                is CharSequence -> intent.putExtra(name, anyVal)
                is Double -> intent.putExtra(name, anyVal)
                is DoubleArray -> intent.putExtra(name, anyVal)
                is Float -> intent.putExtra(name, anyVal)
                is FloatArray -> intent.putExtra(name, anyVal)
                is Int -> intent.putExtra(name, anyVal)
                is IntArray -> intent.putExtra(name, anyVal)
                is Long -> intent.putExtra(name, anyVal)
                is LongArray -> intent.putExtra(name, anyVal)
                is Parcelable -> intent.putExtra(name, anyVal)
                is Serializable -> intent.putExtra(name, anyVal)
                is Short -> intent.putExtra(name, anyVal)
                is ShortArray -> intent.putExtra(name, anyVal)
                else -> throw IllegalArgumentException("$anyVal is of a type that is not currently supported")
            }
        }
        sendBroadcast(intent)
    }

    /**
     * Unregistering a receiver the platform Context does not hold makes it throw, and that is
     * logged here rather than passed to the caller.
     */
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        try {
            if (useLocalBroadcasts) {
                localBroadcastManager.unregister(receiver)
            } else {
                context.unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
            log.error(TAG, "Error unregistering receiver", e)
        }
    }

    companion object {
        private const val TAG = "EngageBroadcastManager"
    }
}
