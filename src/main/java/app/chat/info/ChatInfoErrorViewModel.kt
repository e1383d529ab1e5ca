/*
 * Error row holding a message. Two rows match only when their messages are equal.
 */
package app.chat.info

data class ChatInfoErrorViewModel(
    val error: String
): RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return this == recyclerViewViewModel
    }
}
