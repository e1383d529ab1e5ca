package app.directory.ui

import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function

/**
 * Ignores the error value and always yields the "search failed" status model.
 */
private class SearchFailureMapper(private val presenter: DirectoryFragmentPresenter) : Function<Any, Any> {
    override fun apply(ignored: Any) =
        DirectoryFragmentPresenter.DirectorySearchModel(
            presenter.searchResources.resources.getString(R.string.search_status_search_failed)
        )
}
