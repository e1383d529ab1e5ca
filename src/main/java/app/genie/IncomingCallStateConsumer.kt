/*
 * Makes the incoming-call indicator visible for every state except RECEIVED, null included.
 * GenieStateConsumer drives the same indicator, so the latest event from either stream wins.
 */
package app.genie

import com.syvario.uc.core.signaling.signals.IncomingCallNotifier
import io.reactivex.rxjava3.functions.Consumer

class IncomingCallStateConsumer(private val presenter: GeniePresenterImpl) : Consumer<IncomingCallNotifier.IncomingCallState> {
  override fun accept(state: IncomingCallNotifier.IncomingCallState?) {
    presenter.view.setIncomingCallVisible(state !== IncomingCallNotifier.IncomingCallState.RECEIVED)
  }
}
