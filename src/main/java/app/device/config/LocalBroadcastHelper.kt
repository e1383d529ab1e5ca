package app.device.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

/**
 * Wrapper around LocalBroadcastManager
 */
class LocalBroadcastHelper(private val context: Context)  {

    // Shared instance, created on first use
    private val localBroadcastManager: androidx.localbroadcastmanager.content.LocalBroadcastManager = synchronized(androidx.localbroadcastmanager.content.LocalBroadcastManager.f) {
        // Created once, under the lock, from the application context so no shorter-lived Context
        // is held.
        if (androidx.localbroadcastmanager.content.LocalBroadcastManager.g == null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.g = androidx.localbroadcastmanager.content.LocalBroadcastManager(context.applicationContext)
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.g
    }

    fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        with(localBroadcastManager) {
            synchronized (b_4) {
                // Every call adds a new entry, so a receiver registered twice is listed, and
                // matched, twice.
                val entry = androidx.localbroadcastmanager.content.LocalBroadcastManager.c(filter, receiver)
                var filters = b_4[receiver]
                if (filters == null) {
                    filters = ArrayList(1)
                    b_4[receiver] = filters
                }
                filters.add(entry)
                var i = 0
                // The entry is indexed under each action of the filter; a filter with no actions
                // is stored but never reached by broadcast.
                while (i < filter.countActions()) {
                    val action = filter.getAction(i)
                    var entries = c[action]
                    if (entries == null) {
                        entries = ArrayList(1)
                        c[action] = entries
                    }

                    entries.add(entry)
                    i++
                }
            }
        }
    }

    fun broadcast(intent: Intent) {
        with(localBroadcastManager) {
            synchronized (b_4) {
                val action = intent.action
                // The explicit MIME type, or one resolved from a content URI, feeds the match.
                val type = intent.resolveTypeIfNeeded(a_4.contentResolver)
                val data = intent.data
                val scheme = intent.scheme
                val categories = intent.categories
                val debug: Boolean =
                    ((intent.flags) and Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0
                if (debug) Log.v(TAG,"Resolving type " + type + " scheme " + scheme + " of intent " + intent )

                // No entries for this action means nothing is queued.
                val entries = c[intent.action] ?: return@synchronized
                if (debug) Log.v(TAG ,"Action list: " + entries )

                var receivers: ArrayList<androidx.localbroadcastmanager.content.LocalBroadcastManager.c>? = null
                var i = 0
                while (i < entries.size) {
                    val entry = entries[i]
                    if (debug) Log.v(TAG,"Matching against filter ${entry.a_4}")
                    // The c flag is set on every match and cleared before queuing, so within one
                    // call each entry is collected at most once.
                    if (entry.c) {
                        if (debug) Log.v(TAG,"  Filter's target already added")
                        i++
                        continue
                    }

                    val match = entry.a_4.match(
                        action, type, scheme, data, categories,
                        TAG
                    )

                    // Negative results are the mismatch codes named below; zero or above is a
                    // match.
                    if (match >= 0) {
                        if (debug) Log.v(
                            TAG, "  Filter matched!  match=0x" + Integer.toHexString(
                                match
                            )
                        )
                        if (receivers == null) {
                            receivers = ArrayList()
                        }
                        receivers.add(entry)
                        entry.c = true
                    } else {
                        if (debug) {
                            val why = when (match) {
                                -4 -> "category"
                                -3 -> "action"
                                -2 -> "data"
                                -1 -> "type"
                                else -> "unknown reason"
                            }
                            Log.v(TAG, "  Filter did not match: $why")
                        }
                    }
                    i++
                }
                if (receivers == null) {
                    return@synchronized
                }

                // Clears the flags so the next broadcast can match these entries again.
                var i2 = 0
                while (i2 < receivers.size) {
                    receivers[i2].c = false
                    i2++

                }
                d.add(androidx.localbroadcastmanager.content.LocalBroadcastManager.b_2(intent, receivers))
                // Message 1 is sent only when none is pending, so broadcasts queued in a row share
                // one message.
                if (!e.hasMessages(1)) {
                    e.sendEmptyMessage(1)
                }
                return

            }

        }
    }

    fun unregister(receiver: BroadcastReceiver) {
        with(localBroadcastManager) {

            synchronized(b_4) {
                // An unregistered receiver returns here and nothing changes.
                val filters = b_4.remove(receiver) ?: return
                var i = filters.size - 1
                while (i >= 0) {
                    val filter: androidx.localbroadcastmanager.content.LocalBroadcastManager.c = filters[i]
                    // Sets d on every entry of this receiver, including any no longer in an action
                    // list.
                    filter.d = true
                    var j = 0
                    while (j < filter.a_4.countActions()) {
                        val action = filter.a_4.getAction(j)
                        val entries = c[action]
                        if (entries != null) {
                            var k = entries.size - 1
                            // Walks backwards so removeAt does not shift entries not yet visited.
                            while (k >= 0) {
                                val entry = entries[k]
                                if (entry.b_4 === receiver) {
                                    entry.d = true
                                    entries.removeAt(k)
                                }
                                k--
                            }

                            // Empty lists are dropped so the map never keeps an action with no
                            // entries.
                            if (entries.size <= 0) {
                                c.remove(action)
                            }
                        }
                        j++
                    }
                    i--
                }
            }
        }
    }

    companion object {
        private const val TAG = "LocalBroadcastManager"
    }

}
