package app.disklru

import q1.a.h.e.f

class EvictOnError<T>(val components: CacheEvictor) : f<Throwable> {
    override fun accept(t: Throwable) {
        components.log.error("DiskLruCacheEvictor", "Error", t)
    }
}
