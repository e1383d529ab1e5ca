/*
 * An RxJava Action that, when run, shows the progress indicator on the presenter's logout view.
 */
package app.logout.v0

import io.reactivex.rxjava3.functions.Action

class LogoutAction constructor(val presenter: LogoutPresenter) : Action {
    override fun run() {
        presenter.view.showProgress()
    }
}
