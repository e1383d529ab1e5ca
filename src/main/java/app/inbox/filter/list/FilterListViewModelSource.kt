/*
 * Supplies an RxJava stream of filter list view models to observers.
 */
package app.inbox.filter.list

interface FilterListViewModelSource {

    fun observeViewModels(): io.reactivex.rxjava3.core.Observable<FilterListViewModel>

}
