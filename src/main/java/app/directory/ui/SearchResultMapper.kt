/*
 * Builds a DirectorySearchModel from an untyped input that must be a pair of a context view model
 * and its list of contact view models.
 */
package app.directory.ui

import app.chat.info.RecyclerViewViewModel
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function

internal class SearchResultMapper(private val presenter: DirectoryFragmentPresenter) :
    Function<Any, DirectoryFragmentPresenter.DirectorySearchModel> {
    override fun apply(pair: Any) =
        @Suppress("UNCHECKED_CAST")
        (pair as Pair<RecyclerViewViewModel, List<RecyclerViewViewModel>>).let {
            DirectoryFragmentPresenter.DirectorySearchModel(
                status = if (it.second.isEmpty()) presenter.searchResources.resources.getString(R.string.search_search_status_3) else null,
                context = it.first,
                contacts = it.second
            )
        }
}
