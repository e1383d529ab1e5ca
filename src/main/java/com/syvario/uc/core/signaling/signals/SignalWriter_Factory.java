/*
 * Dagger factory that builds a SignalWriter from a ClockProvider and a Gson instance; get() asks
 * both providers on every call and returns a new writer, while newInstance() takes the two values
 * directly.
 */
package com.syvario.uc.core.signaling.signals;

import app.call.ClockProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalWriter_Factory implements Factory<SignalWriter> {
  /**
   * Holds a ClockProvider despite the field name; its value becomes the SignalWriter's first
   * constructor argument.
   */
  private final Provider<ClockProvider> systemTimeServiceProvider;

  private final Provider<Gson> gsonProvider;

  public SignalWriter_Factory(Provider<ClockProvider> systemTimeServiceProvider, Provider<Gson> gsonProvider) {
    this.systemTimeServiceProvider = systemTimeServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SignalWriter get() {
    return newInstance(systemTimeServiceProvider.get(), gsonProvider.get());
  }

  public static SignalWriter_Factory create(Provider<ClockProvider> systemTimeServiceProvider,
      Provider<Gson> gsonProvider) {
    return new SignalWriter_Factory(systemTimeServiceProvider, gsonProvider);
  }

  public static SignalWriter newInstance(ClockProvider systemTimeService, Gson gson) {
    return new SignalWriter(systemTimeService, gson);
  }
}
