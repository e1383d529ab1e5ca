/*
 * Wraps a list into NewData through an unchecked cast of its elements to RecyclerViewViewModel.
 */
package app.directory3

import io.reactivex.rxjava3.functions.Function

object ListToItemsMapper : Function<List<*>, NewData> {
  override fun apply(t: List<*>) = NewData(t as List<app.chat.info.RecyclerViewViewModel>)
}
