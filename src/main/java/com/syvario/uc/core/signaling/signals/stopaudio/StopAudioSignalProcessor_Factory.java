/*
 * Creates StopAudioSignalProcessor objects for Dagger. It holds providers for the media session
 * manager, the current call list and the logger, resolves all three on each get() and passes them
 * to newInstance, which calls the processor constructor. The same parameter list appears in the
 * same order in the constructor, create and newInstance.
 */
package com.syvario.uc.core.signaling.signals.stopaudio;

import app.webrtc.session.MediaSessionManager;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopAudioSignalProcessor_Factory implements Factory<StopAudioSignalProcessor> {
  private final Provider<MediaSessionManager> webRTCCoreManagerProvider;

  private final Provider<VoiceCurrentCallList> voiceCallListProvider;

  private final Provider<Logger2> logProvider;

  public StopAudioSignalProcessor_Factory(Provider<MediaSessionManager> webRTCCoreManagerProvider,
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider) {
    this.webRTCCoreManagerProvider = webRTCCoreManagerProvider;
    this.voiceCallListProvider = voiceCallListProvider;
    this.logProvider = logProvider;
  }

  /**
   * Equivalent to calling the constructor. Both only keep the providers and resolve nothing.
   */
  public static StopAudioSignalProcessor_Factory create(Provider<MediaSessionManager> webRTCCoreManagerProvider,
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider) {
    return new StopAudioSignalProcessor_Factory(webRTCCoreManagerProvider, voiceCallListProvider, logProvider);
  }

  public static StopAudioSignalProcessor newInstance(MediaSessionManager webRTCCoreManager,
      VoiceCurrentCallList voiceCallList, Logger2 log) {
    return new StopAudioSignalProcessor(webRTCCoreManager, voiceCallList, log);
  }

  @Override
  public StopAudioSignalProcessor get() {
    // Nothing is cached, so each get() call builds a new processor.
    return newInstance(webRTCCoreManagerProvider.get(), voiceCallListProvider.get(), logProvider.get());
  }
}
