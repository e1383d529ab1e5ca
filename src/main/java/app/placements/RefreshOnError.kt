/*
 * On any error, resets the handler's last request time to 0L.
 */
package app.placements

import io.reactivex.rxjava3.functions.Consumer

class RefreshOnError(private val refresher: PlacementsHandler) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    refresher.setLastRequestTime(0L)
  }
}
