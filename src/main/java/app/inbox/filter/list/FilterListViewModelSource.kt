package app.inbox.filter.list

/**
 * Supplies a stream of view models for the list.
 */
interface FilterListViewModelSource {

    fun observeViewModels(): q1.a.h.b.s<FilterListViewModel>

}
