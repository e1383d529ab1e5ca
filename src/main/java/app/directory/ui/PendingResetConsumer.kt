/*
 * Ignores the pair it receives and only sets the presenter's searchStream to null.
 */
package app.directory.ui

import io.reactivex.rxjava3.functions.Consumer

internal class PendingResetConsumer(private val presenter: DirectoryFragmentPresenter) :
    Consumer<Pair<Any?, Any>> {
    override fun accept(t: Pair<Any?, Any>) {
        presenter.searchStream = null
    }
}
