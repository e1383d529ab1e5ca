/*
 * Receives search view models to render and loading on/off changes from the presenter.
 */
package app.inbox.search

interface InboxSearchView {
    fun render(viewModel: InboxSearchViewModel)
    fun setLoading(isLoading: Boolean)
}
