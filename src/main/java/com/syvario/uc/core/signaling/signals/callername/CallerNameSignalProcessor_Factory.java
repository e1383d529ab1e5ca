package com.syvario.uc.core.signaling.signals.callername;

import app.call.incoming2.IncomingCallHandler;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

import n1.a.c;

import r1.a.a;

/**
 * Holds providers rather than instances so construction of the call list and handler is postponed
 * until get().
 */
public final class CallerNameSignalProcessor_Factory implements c<CallerNameSignalProcessor> {
  private final a<VoiceCurrentCallList> voiceCallListProvider;

  private final a<Logger2> logProvider;

  private final a<IncomingCallHandler> incomingCallHandlerProvider;

  public CallerNameSignalProcessor_Factory(a<VoiceCurrentCallList> voiceCallListProvider,
      a<Logger2> logProvider, a<IncomingCallHandler> incomingCallHandlerProvider) {
    this.voiceCallListProvider = voiceCallListProvider;
    this.logProvider = logProvider;
    this.incomingCallHandlerProvider = incomingCallHandlerProvider;
  }

  @Override
  public CallerNameSignalProcessor get() {
    // Argument order must match the CallerNameSignalProcessor constructor: call list, log, then
    // incoming call handler.
    return newInstance(voiceCallListProvider.get(), logProvider.get(), incomingCallHandlerProvider.get());
  }

  public static CallerNameSignalProcessor_Factory create(
      a<VoiceCurrentCallList> voiceCallListProvider, a<Logger2> logProvider,
      a<IncomingCallHandler> incomingCallHandlerProvider) {
    return new CallerNameSignalProcessor_Factory(voiceCallListProvider, logProvider, incomingCallHandlerProvider);
  }

  /**
   * Direct construction path that bypasses the providers, useful where dependencies are already in
   * hand.
   */
  public static CallerNameSignalProcessor newInstance(VoiceCurrentCallList voiceCallList, Logger2 log,
      IncomingCallHandler incomingCallHandler) {
    return new CallerNameSignalProcessor(voiceCallList, log, incomingCallHandler);
  }
}
