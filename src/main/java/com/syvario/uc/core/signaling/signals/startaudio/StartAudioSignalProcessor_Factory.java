/*
 * Assembles a StartAudioSignalProcessor for Dagger from eight stored providers. create and the
 * constructor only keep the providers, and nothing is resolved until get(). get() pulls one value
 * from each provider and forwards them to newInstance, which is the single call of the processor's
 * constructor. A change to that constructor's parameters has to be mirrored here in the
 * constructor, create, newInstance and get, in the same order.
 */
package com.syvario.uc.core.signaling.signals.startaudio;

import app.call.incoming2.MicrophonePermissionChecker;
import app.call.incoming2.SignalingNavigationService;
import app.webrtc.session.MediaSessionManager;
import app.lifecycle.LifecycleTracker;
import app.log.Logger2;
import app.util.ForegroundChecker;
import app.call.events.MulticastDetector;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartAudioSignalProcessor_Factory implements Factory<StartAudioSignalProcessor> {
  /**
   * This provider supplies the ForegroundChecker, which is passed first to the processor.
   */
  private final Provider<ForegroundChecker> sysUtilsProvider;

  private final Provider<MediaSessionManager> webRTCCoreManagerProvider;

  private final Provider<VoiceCurrentCallList> voiceCallListProvider;

  private final Provider<Logger2> logProvider;

  /**
   * This provider supplies the MulticastDetector, which is passed fifth to the processor.
   */
  private final Provider<MulticastDetector> voiceProtocolUtilsProvider;

  private final Provider<MicrophonePermissionChecker> microPhonePermissionCheckerProvider;

  private final Provider<SignalingNavigationService> signalingNavigationServiceProvider;

  private final Provider<LifecycleTracker> lifecycleServiceProvider;

  public StartAudioSignalProcessor_Factory(Provider<ForegroundChecker> sysUtilsProvider,
      Provider<MediaSessionManager> webRTCCoreManagerProvider,
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider,
      Provider<MulticastDetector> voiceProtocolUtilsProvider,
      Provider<MicrophonePermissionChecker> microPhonePermissionCheckerProvider,
      Provider<SignalingNavigationService> signalingNavigationServiceProvider,
      Provider<LifecycleTracker> lifecycleServiceProvider) {
    this.sysUtilsProvider = sysUtilsProvider;
    this.webRTCCoreManagerProvider = webRTCCoreManagerProvider;
    this.voiceCallListProvider = voiceCallListProvider;
    this.logProvider = logProvider;
    this.voiceProtocolUtilsProvider = voiceProtocolUtilsProvider;
    this.microPhonePermissionCheckerProvider = microPhonePermissionCheckerProvider;
    this.signalingNavigationServiceProvider = signalingNavigationServiceProvider;
    this.lifecycleServiceProvider = lifecycleServiceProvider;
  }

  /**
   * Does no checking. A null provider is only noticed when get() dereferences it and throws
   * NullPointerException.
   */
  public static StartAudioSignalProcessor_Factory create(Provider<ForegroundChecker> sysUtilsProvider,
      Provider<MediaSessionManager> webRTCCoreManagerProvider,
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider,
      Provider<MulticastDetector> voiceProtocolUtilsProvider,
      Provider<MicrophonePermissionChecker> microPhonePermissionCheckerProvider,
      Provider<SignalingNavigationService> signalingNavigationServiceProvider,
      Provider<LifecycleTracker> lifecycleServiceProvider) {
    return new StartAudioSignalProcessor_Factory(sysUtilsProvider, webRTCCoreManagerProvider, voiceCallListProvider, logProvider, voiceProtocolUtilsProvider, microPhonePermissionCheckerProvider, signalingNavigationServiceProvider, lifecycleServiceProvider);
  }

  /**
   * All eight parameter types differ. So a wrong ordering here or in get() fails to compile rather
   * than silently swapping dependencies.
   */
  public static StartAudioSignalProcessor newInstance(ForegroundChecker sysUtils,
      MediaSessionManager webRTCCoreManager, VoiceCurrentCallList voiceCallList, Logger2 log,
      MulticastDetector voiceProtocolUtils, MicrophonePermissionChecker microPhonePermissionChecker,
      SignalingNavigationService signalingNavigationService, LifecycleTracker lifecycleService) {
    return new StartAudioSignalProcessor(sysUtils, webRTCCoreManager, voiceCallList, log, voiceProtocolUtils, microPhonePermissionChecker, signalingNavigationService, lifecycleService);
  }

  @Override
  public StartAudioSignalProcessor get() {
    // Java evaluates the arguments left to right, so the providers are queried in constructor
    // order on every call. A provider that throws stops the build before the processor exists.
    return newInstance(sysUtilsProvider.get(), webRTCCoreManagerProvider.get(), voiceCallListProvider.get(), logProvider.get(), voiceProtocolUtilsProvider.get(), microPhonePermissionCheckerProvider.get(), signalingNavigationServiceProvider.get(), lifecycleServiceProvider.get());
  }
}
