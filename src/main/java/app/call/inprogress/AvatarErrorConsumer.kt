/*
 * Logs avatar loading errors under the presenter's tag; presenter.logger must be set, since the
 * non-null assertion throws otherwise.
 */
package app.call.inprogress

import io.reactivex.rxjava3.functions.Consumer

class AvatarErrorConsumer<T>(val presenter: CallInProgressPresenter) : Consumer<T> {
    override fun accept(t: T) {
        presenter.logger!!.error("CallInProgressPresenter", "Error getting Avatar", t as Throwable)
    }
}
