/*
 * Singleton placeholder item; same matches only this object itself, so every empty item compares
 * as the same.
 */
package app.chat.info

object EmptyViewModel : RecyclerViewViewModel() {
  override fun same(recyclerViewViewModel: RecyclerViewViewModel) = this == recyclerViewViewModel
}
