/*
 * Defines the template screen's view: it loads flags, empty state, shown items, and observable
 * state and title streams.
 */
package app.event.templates

import app.chat.info.RecyclerViewViewModel
import io.reactivex.rxjava3.core.Observable

interface TemplateView {
	fun observeViewState(): Observable<*>
	fun setLoading(isLoading: Boolean)
	fun setEmpty(isEmpty: Boolean)
	fun observeTitle(): Observable<CharSequence>
	fun showItems(items: List<RecyclerViewViewModel>)
}
