/*
 * Separator row model whose id alone decides whether two list entries are the same item; a model
 * of any other type never matches.
 */
package app.chat.info

data class DirectorySeparatorViewModel(val id: String) : RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return recyclerViewViewModel is DirectorySeparatorViewModel && this.id == recyclerViewViewModel.id
    }
}
