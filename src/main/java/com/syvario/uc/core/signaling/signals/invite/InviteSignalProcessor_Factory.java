/*
 * Dagger factory for InviteSignalProcessor, which takes eight collaborators: a media session
 * manager, the voice call list, a logger, a ringer, a vibration manager, a microphone permission
 * checker, an IncomingCallHandler and an IncomingCallNotifier. create() and the constructor store
 * the providers untouched. Each get() resolves all eight left to right and forwards them to
 * newInstance(), which calls the processor's constructor, so repeated get() calls return distinct
 * processors. Sharing of the collaborators depends only on the providers given to create().
 */
package com.syvario.uc.core.signaling.signals.invite;

import app.call.incoming2.IncomingCallHandler;
import app.call.incoming2.MicrophonePermissionChecker;
import app.webrtc.session.MediaSessionManager;
import app.log.Logger2;
import app.audio.Ringer;
import app.vibration.VibrationManager;
import app.voice.call3.VoiceCurrentCallList;

import com.syvario.uc.core.signaling.signals.IncomingCallNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteSignalProcessor_Factory implements Factory<InviteSignalProcessor> {
  /**
   * Supplies a MediaSessionManager despite the field name; it becomes the first constructor
   * argument.
   */
  private final Provider<MediaSessionManager> webRTCCoreManagerProvider;

  private final Provider<VoiceCurrentCallList> voiceCallListProvider;

  private final Provider<Logger2> logProvider;

  private final Provider<Ringer> ringerProvider;

  /**
   * Supplies a VibrationManager despite the field name; it is passed fifth.
   */
  private final Provider<VibrationManager> vibratorProvider;

  /**
   * Supplies the MicrophonePermissionChecker passed sixth to the processor.
   */
  private final Provider<MicrophonePermissionChecker> microPhonePermissionCheckerProvider;

  private final Provider<IncomingCallHandler> incomingCallHandlerProvider;

  /**
   * IncomingCallNotifier is the one dependency from this signaling package; the others come from
   * app packages.
   */
  private final Provider<IncomingCallNotifier> incomingCallNotifierProvider;

  public InviteSignalProcessor_Factory(Provider<MediaSessionManager> webRTCCoreManagerProvider,
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider,
      Provider<Ringer> ringerProvider, Provider<VibrationManager> vibratorProvider,
      Provider<MicrophonePermissionChecker> microPhonePermissionCheckerProvider,
      Provider<IncomingCallHandler> incomingCallHandlerProvider,
      Provider<IncomingCallNotifier> incomingCallNotifierProvider) {
    // Only assigns fields; no provider is called until get(), so building the factory cannot fail
    // on a dependency.
    this.webRTCCoreManagerProvider = webRTCCoreManagerProvider;
    this.voiceCallListProvider = voiceCallListProvider;
    this.logProvider = logProvider;
    this.ringerProvider = ringerProvider;
    this.vibratorProvider = vibratorProvider;
    this.microPhonePermissionCheckerProvider = microPhonePermissionCheckerProvider;
    this.incomingCallHandlerProvider = incomingCallHandlerProvider;
    this.incomingCallNotifierProvider = incomingCallNotifierProvider;
  }

  @Override
  public InviteSignalProcessor get() {
    // Resolves the eight providers in field order on every call; if one throws, the later
    // providers are never asked and no processor is built.
    return newInstance(webRTCCoreManagerProvider.get(), voiceCallListProvider.get(), logProvider.get(), ringerProvider.get(), vibratorProvider.get(), microPhonePermissionCheckerProvider.get(), incomingCallHandlerProvider.get(), incomingCallNotifierProvider.get());
  }

  /**
   * Same as calling the constructor with these eight providers in this order.
   */
  public static InviteSignalProcessor_Factory create(
      Provider<MediaSessionManager> webRTCCoreManagerProvider,
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider,
      Provider<Ringer> ringerProvider, Provider<VibrationManager> vibratorProvider,
      Provider<MicrophonePermissionChecker> microPhonePermissionCheckerProvider,
      Provider<IncomingCallHandler> incomingCallHandlerProvider,
      Provider<IncomingCallNotifier> incomingCallNotifierProvider) {
    return new InviteSignalProcessor_Factory(webRTCCoreManagerProvider, voiceCallListProvider, logProvider, ringerProvider, vibratorProvider, microPhonePermissionCheckerProvider, incomingCallHandlerProvider, incomingCallNotifierProvider);
  }

  /**
   * Builds the processor from ready values, skipping every provider; the arguments follow the
   * InviteSignalProcessor constructor order exactly.
   */
  public static InviteSignalProcessor newInstance(MediaSessionManager webRTCCoreManager,
      VoiceCurrentCallList voiceCallList, Logger2 log, Ringer ringer, VibrationManager vibrator,
      MicrophonePermissionChecker microPhonePermissionChecker,
      IncomingCallHandler incomingCallHandler, IncomingCallNotifier incomingCallNotifier) {
    return new InviteSignalProcessor(webRTCCoreManager, voiceCallList, log, ringer, vibrator, microPhonePermissionChecker, incomingCallHandler, incomingCallNotifier);
  }
}
