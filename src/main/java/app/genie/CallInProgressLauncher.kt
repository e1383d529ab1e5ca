/*
 * Opens the call-in-progress screen from the navigation service's context, then finishes the
 * presenter's view.
 */
package app.genie

import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import io.reactivex.rxjava3.functions.Action

internal class CallInProgressLauncher(private val activity: GeniePresenter2) : Action {
  override fun run() {
    val context = activity.navigationService.context

    context.startActivity(CallInProgressActivity.newIntent(context))
    activity.view.finish()
  }
}
