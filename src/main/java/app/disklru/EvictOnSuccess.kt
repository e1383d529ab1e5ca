package app.disklru

import java.io.IOException
import q1.a.h.e.f

class EvictOnSuccess<T>(val components: CacheEvictor) : f<Long> {
    @Throws(IOException::class)
    override fun accept(t: Long) {
        components.diskLruCache.evict()
    }
}
