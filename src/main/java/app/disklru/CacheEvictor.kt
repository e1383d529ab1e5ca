package app.disklru

import app.log.Logger2
import q1.a.h.c.b_2

class CacheEvictor(
    val diskLruCache: DiskLruCache,
    val log: Logger2
) {
    var subject: b_2 = b_2.i()
}
