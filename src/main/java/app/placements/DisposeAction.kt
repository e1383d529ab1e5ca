/*
 * Disposes the navigator's current placement subscription when run as an RxJava action.
 */
package app.placements

import io.reactivex.rxjava3.functions.Action

class DisposeAction(private val navigator: PlacementsNavigator) : Action {
  override fun run() {
    navigator.subscription.dispose()
  }
}
