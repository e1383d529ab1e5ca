/*
 * Keeps only EventTemplateItemViewModel items, so that EventTemplateCast can run on them without a
 * failing cast.
 */
package app.placements

import app.chat.info.RecyclerViewViewModel
import app.chat.info.EventTemplateItemViewModel
import io.reactivex.rxjava3.functions.Predicate

object EventTemplateFilter : Predicate<RecyclerViewViewModel> {
  override fun test(t: RecyclerViewViewModel): Boolean {
    return t is EventTemplateItemViewModel
  }
}
