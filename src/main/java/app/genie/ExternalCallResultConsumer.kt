/*
 * Shows the external-calling error toast for every join result except SUCCESS; a successful join
 * shows nothing.
 */
package app.genie

import app.voice.call3.JoinResult
import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Consumer

internal class ExternalCallResultConsumer(private val presenter: GeniePresenterImpl) : Consumer<JoinResult> {

  override fun accept(callResult: JoinResult) {
    if (callResult !== JoinResult.SUCCESS) {
      presenter.toastDialog.showToastResource(R.string.voice_external_calling_error)
    }
  }
}
