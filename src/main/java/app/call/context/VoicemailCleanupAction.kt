/*
 * Dismisses the progress dialog unless hideProgress is set, then disposes the presenter's play
 * subscription.
 */
package app.call.context

import io.reactivex.rxjava3.functions.Action

class VoicemailCleanupAction(val presenter: VoicemailPresenter) : Action {
    override fun run() {
        if (!presenter.signalingCoreManager.callConfig.hideProgress) {
            presenter.progressDialog.dismissProgress()
        }
        presenter.playSubscription.dispose()
    }
}
