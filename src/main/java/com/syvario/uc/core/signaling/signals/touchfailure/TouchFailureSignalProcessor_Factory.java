/*
 * Dagger factory for TouchFailureSignalProcessor, whose only dependency is a Logger2. get()
 * resolves the logger provider and passes it to newInstance, which builds a new processor on every
 * call.
 */
package com.syvario.uc.core.signaling.signals.touchfailure;

import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TouchFailureSignalProcessor_Factory implements Factory<TouchFailureSignalProcessor> {
  private final Provider<Logger2> logProvider;

  public TouchFailureSignalProcessor_Factory(Provider<Logger2> logProvider) {
    this.logProvider = logProvider;
  }

  public static TouchFailureSignalProcessor_Factory create(Provider<Logger2> logProvider) {
    return new TouchFailureSignalProcessor_Factory(logProvider);
  }

  /**
   * Lets callers that already hold a Logger2 skip the provider.
   */
  public static TouchFailureSignalProcessor newInstance(Logger2 log) {
    return new TouchFailureSignalProcessor(log);
  }

  @Override
  public TouchFailureSignalProcessor get() {
    return newInstance(logProvider.get());
  }
}
