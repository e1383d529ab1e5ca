/*
 * Dagger factory for HoldSignalProcessor, built from the current voice call list, a
 * SignalingCoreManager and a logger. The providers stored by create() are resolved on every get(),
 * in declaration order, and handed to newInstance(), which calls the constructor, so each get()
 * gives a new processor. newInstance() alone builds one from values already at hand.
 */
package com.syvario.uc.core.signaling.signals.hold;

import app.call.incoming2.SignalingCoreManager;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoldSignalProcessor_Factory implements Factory<HoldSignalProcessor> {
  private final Provider<VoiceCurrentCallList> voiceCallListProvider;

  /**
   * Supplies the SignalingCoreManager passed second to the HoldSignalProcessor constructor.
   */
  private final Provider<SignalingCoreManager> signalingCoreManagerProvider;

  private final Provider<Logger2> logProvider;

  public HoldSignalProcessor_Factory(Provider<VoiceCurrentCallList> voiceCallListProvider,
      Provider<SignalingCoreManager> signalingCoreManagerProvider, Provider<Logger2> logProvider) {
    this.voiceCallListProvider = voiceCallListProvider;
    this.signalingCoreManagerProvider = signalingCoreManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public HoldSignalProcessor get() {
    // Each call asks all three providers anew; a provider that throws aborts the build and its
    // exception reaches the caller.
    return newInstance(voiceCallListProvider.get(), signalingCoreManagerProvider.get(), logProvider.get());
  }

  public static HoldSignalProcessor_Factory create(Provider<VoiceCurrentCallList> voiceCallListProvider,
      Provider<SignalingCoreManager> signalingCoreManagerProvider, Provider<Logger2> logProvider) {
    return new HoldSignalProcessor_Factory(voiceCallListProvider, signalingCoreManagerProvider, logProvider);
  }

  /**
   * Argument order matches the HoldSignalProcessor constructor; the values are passed through
   * unchanged.
   */
  public static HoldSignalProcessor newInstance(VoiceCurrentCallList voiceCallList,
      SignalingCoreManager signalingCoreManager, Logger2 log) {
    return new HoldSignalProcessor(voiceCallList, signalingCoreManager, log);
  }
}
