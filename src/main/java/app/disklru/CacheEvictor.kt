/*
 * Bundles a cache, a logger and a subscription handle, initially disposed.
 */
package app.disklru

import app.log.Logger2
import io.reactivex.rxjava3.disposables.Disposable

class CacheEvictor(
    val diskLruCache: b.e.a.a,
    val log: Logger2
) {
    var subject: Disposable = Disposable.disposed()
}
