/*
 * Passes the chosen template item's action to the navigator's handler, and a null action throws
 * NullPointerException.
 */
package app.placements

import app.chat.info.EventTemplateItemViewModel
import io.reactivex.rxjava3.functions.Consumer

class PlacementSelectionConsumer(
  private val navigator: PlacementsNavigator
) : Consumer<EventTemplateItemViewModel> {
  override fun accept(t: EventTemplateItemViewModel) {
    navigator.handler.handle(t.action!!)
  }
}
