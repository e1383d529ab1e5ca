/*
 * Section header model holding one label; two headers are the same item only when their labels are
 * equal.
 */
package app.chat.info

data class ChatInfoSectionViewModel(val label: String) : RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return this == recyclerViewViewModel
    }
}
