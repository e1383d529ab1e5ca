/*
 * Rx error consumer that logs each throwable through the shared evictor's logger.
 */
package app.disklru

import io.reactivex.rxjava3.functions.Consumer

class EvictOnError<T>(val components: CacheEvictor) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        components.log.error("DiskLruCacheEvictor", "Error", t)
    }
}
