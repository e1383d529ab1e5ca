package com.syvario.uc.core.signaling.signals.invite;

import app.call.incoming2.IncomingCallHandler;
import app.call.incoming2.MicrophonePermissionChecker;
import app.webrtc.session.MediaSessionManager;
import app.log.Logger2;
import app.audio.Ringer;
import app.vibration.VibrationManager;
import app.voice.call3.VoiceCurrentCallList;

import com.syvario.uc.core.signaling.signals.IncomingCallNotifier;

import n1.a.c;

import r1.a.a;

/**
 * Invite handling needs the microphone permission checker and vibration as well as ringing, all
 * deferred behind providers.
 */
public final class InviteSignalProcessor_Factory implements c<InviteSignalProcessor> {
  private final a<MediaSessionManager> webRTCCoreManagerProvider;

  private final a<VoiceCurrentCallList> voiceCallListProvider;

  private final a<Logger2> logProvider;

  private final a<Ringer> ringerProvider;

  private final a<VibrationManager> vibratorProvider;

  /**
   * The field spelling microPhone is kept as-is throughout the parameter lists.
   */
  private final a<MicrophonePermissionChecker> microPhonePermissionCheckerProvider;

  private final a<IncomingCallHandler> incomingCallHandlerProvider;

  private final a<IncomingCallNotifier> incomingCallNotifierProvider;

  public InviteSignalProcessor_Factory(a<MediaSessionManager> webRTCCoreManagerProvider,
      a<VoiceCurrentCallList> voiceCallListProvider, a<Logger2> logProvider,
      a<Ringer> ringerProvider, a<VibrationManager> vibratorProvider,
      a<MicrophonePermissionChecker> microPhonePermissionCheckerProvider,
      a<IncomingCallHandler> incomingCallHandlerProvider,
      a<IncomingCallNotifier> incomingCallNotifierProvider) {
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
    // Eight positional arguments; their order must match the InviteSignalProcessor constructor,
    // ending with the incoming call handler then notifier.
    return newInstance(webRTCCoreManagerProvider.get(), voiceCallListProvider.get(), logProvider.get(), ringerProvider.get(), vibratorProvider.get(), microPhonePermissionCheckerProvider.get(), incomingCallHandlerProvider.get(), incomingCallNotifierProvider.get());
  }

  public static InviteSignalProcessor_Factory create(
      a<MediaSessionManager> webRTCCoreManagerProvider,
      a<VoiceCurrentCallList> voiceCallListProvider, a<Logger2> logProvider,
      a<Ringer> ringerProvider, a<VibrationManager> vibratorProvider,
      a<MicrophonePermissionChecker> microPhonePermissionCheckerProvider,
      a<IncomingCallHandler> incomingCallHandlerProvider,
      a<IncomingCallNotifier> incomingCallNotifierProvider) {
    return new InviteSignalProcessor_Factory(webRTCCoreManagerProvider, voiceCallListProvider, logProvider, ringerProvider, vibratorProvider, microPhonePermissionCheckerProvider, incomingCallHandlerProvider, incomingCallNotifierProvider);
  }

  /**
   * Static construction path used when dependencies are already resolved.
   */
  public static InviteSignalProcessor newInstance(MediaSessionManager webRTCCoreManager,
      VoiceCurrentCallList voiceCallList, Logger2 log, Ringer ringer, VibrationManager vibrator,
      MicrophonePermissionChecker microPhonePermissionChecker,
      IncomingCallHandler incomingCallHandler, IncomingCallNotifier incomingCallNotifier) {
    return new InviteSignalProcessor(webRTCCoreManager, voiceCallList, log, ringer, vibrator, microPhonePermissionChecker, incomingCallHandler, incomingCallNotifier);
  }
}
