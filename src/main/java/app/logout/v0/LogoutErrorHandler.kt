/*
 * For any received value, hides the logout view's progress indicator and logs a fixed error
 * message.
 */
package app.logout.v0

import io.reactivex.rxjava3.functions.Consumer

class LogoutErrorHandler<T>(val presenter: LogoutPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.view.hideProgress()
        presenter.log.error(
            "LogoutPresenter",
            "Error while loading failed message."
        )
    }
}
