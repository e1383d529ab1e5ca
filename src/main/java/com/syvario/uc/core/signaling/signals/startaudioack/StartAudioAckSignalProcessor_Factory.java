/*
 * Produces StartAudioAckSignalProcessor objects for Dagger from providers of a
 * MediaSessionManager, a VoiceCurrentCallList and a Logger2. The providers are kept as given and
 * only resolved inside get(), which passes one value from each to newInstance. newInstance is the
 * only call of the processor's constructor.
 */
package com.syvario.uc.core.signaling.signals.startaudioack;

import app.webrtc.session.MediaSessionManager;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartAudioAckSignalProcessor_Factory implements Factory<StartAudioAckSignalProcessor> {
  private final Provider<MediaSessionManager> webRTCCoreManagerProvider;

  private final Provider<VoiceCurrentCallList> voiceCallListProvider;

  private final Provider<Logger2> logProvider;

  public StartAudioAckSignalProcessor_Factory(Provider<MediaSessionManager> webRTCCoreManagerProvider,
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider) {
    this.webRTCCoreManagerProvider = webRTCCoreManagerProvider;
    this.voiceCallListProvider = voiceCallListProvider;
    this.logProvider = logProvider;
  }

  public static StartAudioAckSignalProcessor_Factory create(
      Provider<MediaSessionManager> webRTCCoreManagerProvider,
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider) {
    return new StartAudioAckSignalProcessor_Factory(webRTCCoreManagerProvider, voiceCallListProvider, logProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand. Its parameter order
   * mirrors the processor constructor.
   */
  public static StartAudioAckSignalProcessor newInstance(MediaSessionManager webRTCCoreManager,
      VoiceCurrentCallList voiceCallList, Logger2 log) {
    return new StartAudioAckSignalProcessor(webRTCCoreManager, voiceCallList, log);
  }

  @Override
  public StartAudioAckSignalProcessor get() {
    // The MediaSessionManager provider is asked first. A null provider fails here with a
    // NullPointerException.
    return newInstance(webRTCCoreManagerProvider.get(), voiceCallListProvider.get(), logProvider.get());
  }
}
