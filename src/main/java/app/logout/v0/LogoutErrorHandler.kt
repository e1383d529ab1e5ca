package app.logout.v0

import q1.a.h.e.f

class LogoutErrorHandler<T>(val presenter: LogoutPresenter) : f<Any> {
    override fun accept(t: Any) {
        // Hides progress so a failed count query does not leave the dialog spinning.
        presenter.view.hideProgress()
        presenter.log.error(
            "LogoutPresenter",
            "Error while loading failed message."
        )
    }
}
