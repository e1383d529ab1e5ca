/*
 * Turns the loading indicator on for each search text emission, before the debounce.
 */
package app.event.templates

import io.reactivex.rxjava3.functions.Consumer

internal class RefreshOnSearchConsumer(private val presenter: BririNixPresenter) : Consumer<CharSequence> {
    override fun accept(searchText: CharSequence) {
        presenter.view.setLoading(true)
    }
}
