package app.event.templates

import app.chat.info.RecyclerViewViewModel
import q1.a.h.b.s

/**
 * View contract for the templates screen, which loads, shows empty state, and shows the sectioned
 * rows.
 */
interface TemplateView {
	fun observeViewState(): s<*>
	fun setLoading(isLoading: Boolean)
	fun setEmpty(isEmpty: Boolean)
	fun observeTitle(): s<CharSequence>
	fun showItems(items: List<RecyclerViewViewModel>)
}
