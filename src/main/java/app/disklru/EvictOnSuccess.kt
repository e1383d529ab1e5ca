/*
 * On each emitted Long, evicts expired entries from the shared cache, ignoring the value.
 */
package app.disklru

import java.io.IOException
import io.reactivex.rxjava3.functions.Consumer

class EvictOnSuccess<T>(val components: CacheEvictor) : Consumer<Long> {
    @Throws(IOException::class)
    override fun accept(t: Long) {
        components.diskLruCache.evictExpired()
    }
}
