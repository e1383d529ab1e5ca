/*
 * Turns one WebRTC stats query into a one-shot Rx source, so each subscription emits a single
 * AmplitudeInformation and then completes. subscribe finds the last session's
 * PeerConnectionManager and, while holding its monitor, starts an asynchronous getStats call. The
 * AudioLevelStatsCallback passed to that call later delivers the level through AmplitudeListener.
 * When there is no session, the subscriber gets 0.0 at once.
 */
package app.webrtc.session

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class AudioLevelObservable(val amplitudeStreamFactory: AmplitudeStreamFactory) : ObservableOnSubscribe<AmplitudeInformation> {

  override fun subscribe(emitter: ObservableEmitter<AmplitudeInformation>) {
    val amplitudeListener = AmplitudeListener(emitter)
    val currentSession = amplitudeStreamFactory.webRtcCoreHolder.coreManager.lastSession
    if (currentSession != null) {
      val peerConnectionManager = currentSession.mediaClient.peerConnectionManager
      synchronized(peerConnectionManager) {
        // If the peer connection is null the subscriber gets 0.0 and the emitter completes.
        peerConnectionManager.peerConnection?.getStats(AudioLevelStatsCallback(peerConnectionManager, amplitudeListener))
          ?: amplitudeListener.invoke(AmplitudeInformation(0.0))
      }
    } else {
      amplitudeListener.invoke(AmplitudeInformation(0.0))
    }
  }

  /**
   * Emits and then completes, so the first value delivered ends the subscription.
   */
  private class AmplitudeListener(private val emitter: ObservableEmitter<AmplitudeInformation>) : (AmplitudeInformation) -> Unit {
    override fun invoke(amplitude: AmplitudeInformation) {
      emitter.onNext(amplitude)
      emitter.onComplete()
    }
  }
}
