package app.chat.info2

import io.reactivex.rxjava3.functions.Function

/**
 * Combines the latest Result of each row source into one ChatInfoViewModel.
 */
class SubscriptionResultsMerger(private val dataSource: ChatInfoPresenter) : Function<Array<Any>, Any> {

    override fun apply(results: Array<Any>): Any {
        // Merge child subscription states and items into ChatInfoViewModel.
        val isLoading: Boolean
        val listItems: List<ChatInfoItemViewModel>
        val chatInfoResults = results.asIterable()
                .map { it as Result<*> }
        // Items from Success results are kept in source order. Loading and other results add no
        // rows.
        listItems = chatInfoResults
                .map<Result<*>, List<ChatInfoItemViewModel>?> { result ->
                    (if (result is Result.Success<*>) result.value else null) as List<ChatInfoItemViewModel>?
                }
                .filterNotNull()
                .flatten()
        // The view model shows loading while any single source is still loading, even if others
        // already have rows.
        isLoading = chatInfoResults.any { it is Result.Loading }
        return ChatInfoViewModel(
                isLoading,
                listItems
        )
    }

}
