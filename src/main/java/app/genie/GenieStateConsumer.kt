/*
 * Copies VOIP availability into the presenter's genieAllowed flag, which chooses opening in chat
 * over external dialing, and shows the incoming-call indicator when the genie call is ready.
 */
package app.genie

import app.voice.call3.VoiceStatus
import io.reactivex.rxjava3.functions.Consumer

internal class GenieStateConsumer(private val presenter: GeniePresenterImpl) : Consumer<VoiceStatus> {

  override fun accept(voiceStatus: VoiceStatus) {
    presenter.genieAllowed = voiceStatus.isVOIPAvailable
    presenter.view.setIncomingCallVisible(voiceStatus.isGenieCallReady)
  }
}
