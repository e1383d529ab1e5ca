/*
 * Shows the external calling error toast through the presenter for any join result other than
 * SUCCESS.
 */
package app.call.context

import app.voice.call3.JoinResult
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Consumer

class ErrorResultConsumer(val presenter: VoicemailPresenter) : Consumer<JoinResult> {
    override fun accept(t: JoinResult) {
        if (t != JoinResult.SUCCESS) {
            presenter.toastDialog.showToastResource(R.string.voice_external_calling_error)
        }
    }
}
