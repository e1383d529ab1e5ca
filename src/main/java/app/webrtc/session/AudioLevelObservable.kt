package app.webrtc.session

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Emits exactly one amplitude per subscription and then completes, so each poll yields a single
 * value.
 */
class AudioLevelObservable(val amplitudeStreamFactory: AmplitudeStreamFactory) : ObservableOnSubscribe<AudioAmplitude> {

  override fun a(emitter: ObservableEmitter<AudioAmplitude>) {
    val amplitudeListener = AmplitudeListener(emitter)
    val currentSession = amplitudeStreamFactory.webRtcCoreHolder.coreManager.currentSession()
    // With no active call the subscriber still gets a value, 0.0, instead of hanging without
    // completion.
    if (currentSession != null) {
      val peerConnectionManager = currentSession.mediaSession.peerConnectionManager
      synchronized(peerConnectionManager) {
        // If the peer connection is null nothing is emitted and the emitter never completes.
        peerConnectionManager.peerConnection?.getStats(AudioLevelStatsCallback(peerConnectionManager, amplitudeListener))
      }
    } else {
      amplitudeListener.invoke(AudioAmplitude(0.0))
    }
  }

  private class AmplitudeListener(private val emitter: ObservableEmitter<AudioAmplitude>) : (AudioAmplitude) -> Unit {
    override fun invoke(amplitude: AudioAmplitude) {
      emitter.onNext(amplitude)
      emitter.onComplete()
    }
  }
}
