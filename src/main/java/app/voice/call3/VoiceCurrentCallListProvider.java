/*
 * Dagger factory that builds a new VoiceCurrentCallList with the injected logger on every get
 * call.
 */
package app.voice.call3;

import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceCurrentCallListProvider implements Factory {
  public final Provider<Logger2> loggerProvider;

  public VoiceCurrentCallListProvider(Provider<Logger2> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new VoiceCurrentCallList(loggerProvider.get());
  }
}
