package com.syvario.uc.core.signaling.signals.hold;

import app.call.incoming2.SignalingCoreManager;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

import n1.a.c;

import r1.a.a;

/**
 * Hold processing depends on the signaling core manager alongside the current call list.
 */
public final class HoldSignalProcessor_Factory implements c<HoldSignalProcessor> {
  private final a<VoiceCurrentCallList> voiceCallListProvider;

  private final a<SignalingCoreManager> signalingCoreManagerProvider;

  private final a<Logger2> logProvider;

  public HoldSignalProcessor_Factory(a<VoiceCurrentCallList> voiceCallListProvider,
      a<SignalingCoreManager> signalingCoreManagerProvider, a<Logger2> logProvider) {
    this.voiceCallListProvider = voiceCallListProvider;
    this.signalingCoreManagerProvider = signalingCoreManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public HoldSignalProcessor get() {
    // A new HoldSignalProcessor per call; providers are consulted each time.
    return newInstance(voiceCallListProvider.get(), signalingCoreManagerProvider.get(), logProvider.get());
  }

  public static HoldSignalProcessor_Factory create(a<VoiceCurrentCallList> voiceCallListProvider,
      a<SignalingCoreManager> signalingCoreManagerProvider, a<Logger2> logProvider) {
    return new HoldSignalProcessor_Factory(voiceCallListProvider, signalingCoreManagerProvider, logProvider);
  }

  public static HoldSignalProcessor newInstance(VoiceCurrentCallList voiceCallList,
      SignalingCoreManager signalingCoreManager, Logger2 log) {
    return new HoldSignalProcessor(voiceCallList, signalingCoreManager, log);
  }
}
