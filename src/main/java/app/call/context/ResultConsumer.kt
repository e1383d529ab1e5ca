/*
 * Shows the progress dialog unless the call config sets hideProgress; the join result passed in is
 * ignored.
 */
package app.call.context

import app.voice.call3.JoinResult
import io.reactivex.rxjava3.functions.Consumer

class ResultConsumer(val presenter: VoicemailPresenter) : Consumer<JoinResult> {
    override fun accept(t: JoinResult) {
        if (!presenter.signalingCoreManager.callConfig.hideProgress) {
            presenter.progressDialog.showProgress()
        }
    }
}
