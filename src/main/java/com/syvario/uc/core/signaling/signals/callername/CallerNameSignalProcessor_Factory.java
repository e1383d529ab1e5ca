/*
 * Dagger factory for CallerNameSignalProcessor, wiring in the current voice call list, a logger
 * and an IncomingCallHandler. create() keeps the three providers, and get() resolves them in that
 * order on every call and passes the results to newInstance(), which calls the constructor
 * directly. No processor is cached here, so repeated get() calls return distinct objects.
 */
package com.syvario.uc.core.signaling.signals.callername;

import app.call.incoming2.IncomingCallHandler;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallerNameSignalProcessor_Factory implements Factory<CallerNameSignalProcessor> {
  private final Provider<VoiceCurrentCallList> voiceCallListProvider;

  private final Provider<Logger2> logProvider;

  private final Provider<IncomingCallHandler> incomingCallHandlerProvider;

  public CallerNameSignalProcessor_Factory(Provider<VoiceCurrentCallList> voiceCallListProvider,
      Provider<Logger2> logProvider, Provider<IncomingCallHandler> incomingCallHandlerProvider) {
    this.voiceCallListProvider = voiceCallListProvider;
    this.logProvider = logProvider;
    this.incomingCallHandlerProvider = incomingCallHandlerProvider;
  }

  @Override
  public CallerNameSignalProcessor get() {
    return newInstance(voiceCallListProvider.get(), logProvider.get(), incomingCallHandlerProvider.get());
  }

  public static CallerNameSignalProcessor_Factory create(
      Provider<VoiceCurrentCallList> voiceCallListProvider, Provider<Logger2> logProvider,
      Provider<IncomingCallHandler> incomingCallHandlerProvider) {
    return new CallerNameSignalProcessor_Factory(voiceCallListProvider, logProvider, incomingCallHandlerProvider);
  }

  /**
   * Parameter order mirrors the CallerNameSignalProcessor constructor; a caller outside the graph
   * supplies all three values itself.
   */
  public static CallerNameSignalProcessor newInstance(VoiceCurrentCallList voiceCallList, Logger2 log,
      IncomingCallHandler incomingCallHandler) {
    return new CallerNameSignalProcessor(voiceCallList, log, incomingCallHandler);
  }
}
