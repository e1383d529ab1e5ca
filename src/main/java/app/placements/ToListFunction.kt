/*
 * An unchecked cast to a list, in which the erased element types are not checked.
 */
package app.placements

import app.chat.info.RecyclerViewViewModel
import io.reactivex.rxjava3.functions.Function

object ToListFunction : Function<Any, List<RecyclerViewViewModel>> {
  @Suppress("UNCHECKED_CAST")
  override fun apply(value: Any): List<RecyclerViewViewModel> {
    return value as List<RecyclerViewViewModel>
  }
}
