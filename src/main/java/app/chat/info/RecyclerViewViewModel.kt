package app.chat.info

/**
 * Base data object for the recycler view view models.
 */
abstract class RecyclerViewViewModel {
    /**
     * Returns true if the two view models are functionally the same.
     */
    abstract fun same(recyclerViewViewModel: RecyclerViewViewModel) : Boolean
}
