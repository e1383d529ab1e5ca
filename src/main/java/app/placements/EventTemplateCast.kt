/*
 * Casts a list item to EventTemplateItemViewModel and throws ClassCastException for any other
 * type, so it belongs after EventTemplateFilter.
 */
package app.placements

import app.chat.info.RecyclerViewViewModel
import app.chat.info.EventTemplateItemViewModel
import io.reactivex.rxjava3.functions.Function

object EventTemplateCast : Function<RecyclerViewViewModel, EventTemplateItemViewModel> {
  override fun apply(t: RecyclerViewViewModel) = t as EventTemplateItemViewModel
}
