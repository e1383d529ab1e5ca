/*
 * Logs errors from the DNS cache cleaning stream under the DnsCacheCleaner tag.
 */
package app.connectivity

import app.log.Logger2
import io.reactivex.rxjava3.functions.Consumer

object DnsCacheErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger2.instance.error("DnsCacheCleaner", "Error", t)
    }
}
