/*
 * List item holding detail text; same holds for any two instances whatever their details, while
 * the data-class equals still compares details.
 */
package app.chat.info

data class ChatInfoDetailViewModel(val details: String) : RecyclerViewViewModel() {
  override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
    return recyclerViewViewModel is ChatInfoDetailViewModel
  }
}
