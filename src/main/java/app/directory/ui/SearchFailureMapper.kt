/*
 * Turns any search error, whatever its type, into a DirectorySearchModel that holds only the
 * search-failed status string from the presenter's resources.
 */
package app.directory.ui

import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function

internal class SearchFailureMapper(private val presenter: DirectoryFragmentPresenter) : Function<Throwable, DirectoryFragmentPresenter.DirectorySearchModel> {
    override fun apply(ignored: Throwable) =
        DirectoryFragmentPresenter.DirectorySearchModel(
            presenter.searchResources.resources.getString(R.string.search_status_search_failed)
        )
}
