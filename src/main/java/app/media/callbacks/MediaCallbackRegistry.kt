/*
 * Holds callbacks that wait on the same media, grouped by MediaKey.
 */
package app.media.callbacks

import app.media.callback.MediaCallback

open class MediaCallbackRegistry(
        val service: DownloadEnv
) {
    val pendingCallbacks: MutableMap<MediaKey, MutableList<MediaCallback>> = hashMapOf<MediaKey, MutableList<MediaCallback>>()

    companion object {
        fun drainCallbacks(registry: MediaCallbackRegistry, key: MediaKey, notifier: b.f.a.a<Any>) {
            // The list is removed under the map's lock and notified outside it, so each waiting
            // callback hears once and a second drain for that key finds nothing.
            val callbacks = synchronized(registry.pendingCallbacks) {
                registry.pendingCallbacks.remove(key)
            }
            if (callbacks != null) {
                for (callback in callbacks) {
                    notifier.accept(callback)
                }
            }
        }
    }
}
