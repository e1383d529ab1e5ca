package com.syvario.uc.core.signaling.signals;

import app.call.ClockProvider;
import b.d.c.k;

import n1.a.c;

import r1.a.a;

/**
 * The clock dependency arrives as a ClockProvider, letting tests substitute time for written
 * signals.
 */
public final class SignalWriter_Factory implements c<SignalWriter> {
  private final a<ClockProvider> systemTimeServiceProvider;

  private final a<k> gsonProvider;

  public SignalWriter_Factory(a<ClockProvider> systemTimeServiceProvider, a<k> gsonProvider) {
    this.systemTimeServiceProvider = systemTimeServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SignalWriter get() {
    // Each call asks both providers again, so the writer reflects their current bindings.
    return newInstance(systemTimeServiceProvider.get(), gsonProvider.get());
  }

  public static SignalWriter_Factory create(a<ClockProvider> systemTimeServiceProvider,
      a<k> gsonProvider) {
    return new SignalWriter_Factory(systemTimeServiceProvider, gsonProvider);
  }

  public static SignalWriter newInstance(ClockProvider systemTimeService, k gson) {
    return new SignalWriter(systemTimeService, gson);
  }
}
