package app.logout.v0

import q1.a.h.e.a

/**
 * Shows the progress indicator on the presenter's view when run.
 */
class LogoutAction constructor(val presenter: LogoutPresenter) : a {
    override fun run() {
        presenter.view.showProgress()
    }
}
