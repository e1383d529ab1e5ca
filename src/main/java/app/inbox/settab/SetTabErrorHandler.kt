/*
 * Logs a failed change to the opposite side's tab through the presenter's public logger, casting
 * the received value to Throwable.
 */
package app.inbox.settab

import io.reactivex.rxjava3.functions.Consumer
class SetTabErrorHandler<T>(
    private val presenter: SetTabPresenter
) : Consumer<T> {

    override fun accept(value: T) {
        val error = value as Throwable
        presenter.log.error("SetTabPresenter", "Error while setting other tab type", error)
    }
}
