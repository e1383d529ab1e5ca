/*
 * Casts each received value to Throwable and logs it through the presenter's logger under a fixed
 * tag.
 */
package app.sessiontimeout

import io.reactivex.rxjava3.functions.Consumer

class PresenterErrorLogger<T>(val presenter: SessionTimeoutPresenter) : Consumer<T> {

    override fun accept(t: T) {
        val throwable = t as Throwable
        presenter.log.error("SessionTimeoutFragmentPresenter", "Error", throwable)
    }

}
