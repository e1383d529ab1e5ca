/*
 * Whatever arguments arrive, each call clears the presenter's reauthInProgress flag and ignores
 * both values.
 */
package app.sessiontimeout

import io.reactivex.rxjava3.functions.BiConsumer

internal class PresenterErrorCallback<T1, T2>(val presenter: SessionTimeoutPresenter)
    : BiConsumer<T1, T2> {

    override fun accept(t1: T1, t2: T2) {
        presenter.reauthInProgress = false
    }

}
