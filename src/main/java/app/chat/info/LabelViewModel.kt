/*
 * Text label row. same() is true for any two labels, whatever their text or refine-search flag.
 */
package app.chat.info

internal data class LabelViewModel(
        val text: String,
        val isRefineSearch: Boolean = false
) : RecyclerViewViewModel() {
    override fun same(recyclerViewViewModel: RecyclerViewViewModel) =
            recyclerViewViewModel is LabelViewModel
}
