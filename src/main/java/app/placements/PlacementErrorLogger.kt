/*
 * Logs any stream error through the navigator's logger without rethrowing it.
 */
package app.placements

import io.reactivex.rxjava3.functions.Consumer

class PlacementErrorLogger(private val navigator: PlacementsNavigator) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    navigator.log.error("PlacementsNavigatorService", "Error", t)
  }
}
