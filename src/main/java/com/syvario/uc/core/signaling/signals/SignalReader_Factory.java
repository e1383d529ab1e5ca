/*
 * Dagger factory for SignalReader, which needs a SignalFactory, a Gson instance and a logger. Each
 * get() pulls one value from every stored provider and hands the values to newInstance(), so each
 * call gives a new SignalReader. Whether the reader's dependencies are shared between readers
 * depends on the providers passed to create().
 */
package com.syvario.uc.core.signaling.signals;

import app.log.Logger2;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalReader_Factory implements Factory<SignalReader> {
  private final Provider<SignalFactory> signalFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Logger2> logProvider;

  public SignalReader_Factory(Provider<SignalFactory> signalFactoryProvider, Provider<Gson> gsonProvider,
      Provider<Logger2> logProvider) {
    this.signalFactoryProvider = signalFactoryProvider;
    this.gsonProvider = gsonProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SignalReader get() {
    return newInstance(signalFactoryProvider.get(), gsonProvider.get(), logProvider.get());
  }

  public static SignalReader_Factory create(Provider<SignalFactory> signalFactoryProvider,
      Provider<Gson> gsonProvider, Provider<Logger2> logProvider) {
    return new SignalReader_Factory(signalFactoryProvider, gsonProvider, logProvider);
  }

  /**
   * Arguments go straight to the SignalReader constructor in the same order, without touching any
   * provider.
   */
  public static SignalReader newInstance(SignalFactory signalFactory, Gson gson, Logger2 log) {
    return new SignalReader(signalFactory, gson, log);
  }
}
