/*
 * Combines the latest Request results of the chat info sections into one ChatInfoViewModel. The
 * items of each Success are concatenated in source order, other results add nothing, and the model
 * is loading while any result is Loading.
 */
package app.chat.info2

import app.chat.info.RecyclerViewViewModel
import app.chat.info2.Request as Result
import io.reactivex.rxjava3.functions.Function

class SubscriptionResultsMerger(private val dataSource: ChatInfoPresenter) : Function<Array<Any>, ChatInfoViewModel> {

    override fun apply(results: Array<Any>): ChatInfoViewModel {
        // Merge child subscription states and items into ChatInfoViewModel.
        val isLoading: Boolean
        val listItems: List<RecyclerViewViewModel>
        val chatInfoResults = results.asIterable()
                .map { it as Result<*> }
        listItems = chatInfoResults
                .map<Result<*>, List<RecyclerViewViewModel>?> { result ->
                    (if (result is Result.Success<*>) result.data else null) as List<RecyclerViewViewModel>?
                }
                .filterNotNull()
                .flatten()
        // For example, the results Success([a, b]), Loading, Success([c]) give the items [a, b, c]
        // with isLoading true.
        isLoading = chatInfoResults.any { it is Result.Loading }
        return ChatInfoViewModel(
                isLoading,
                listItems
        )
    }

}
