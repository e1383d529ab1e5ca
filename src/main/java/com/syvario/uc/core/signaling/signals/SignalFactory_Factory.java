package com.syvario.uc.core.signaling.signals;

import app.log.Logger2;
import app.firebase.messaging.FirebasePushNotificationParser;
import b.d.c.k;

import n1.a.c;

import r1.a.a;

/**
 * Defers dependency lookup to get(), so each SignalFactory receives whatever the providers yield
 * at that moment.
 */
public final class SignalFactory_Factory implements c<SignalFactory> {
  private final a<Logger2> logProvider;

  private final a<k> gsonProvider;

  private final a<FirebasePushNotificationParser> firebasePushNotificationParserProvider;

  public SignalFactory_Factory(a<Logger2> logProvider, a<k> gsonProvider,
      a<FirebasePushNotificationParser> firebasePushNotificationParserProvider) {
    this.logProvider = logProvider;
    this.gsonProvider = gsonProvider;
    this.firebasePushNotificationParserProvider = firebasePushNotificationParserProvider;
  }

  @Override
  public SignalFactory get() {
    // Providers are read in constructor argument order; reordering here must match the
    // SignalFactory constructor.
    return newInstance(logProvider.get(), gsonProvider.get(), firebasePushNotificationParserProvider.get());
  }

  public static SignalFactory_Factory create(a<Logger2> logProvider, a<k> gsonProvider,
      a<FirebasePushNotificationParser> firebasePushNotificationParserProvider) {
    return new SignalFactory_Factory(logProvider, gsonProvider, firebasePushNotificationParserProvider);
  }

  /**
   * Static entry point for building a SignalFactory directly without providers.
   */
  public static SignalFactory newInstance(Logger2 log, k gson,
      FirebasePushNotificationParser firebasePushNotificationParser) {
    return new SignalFactory(log, gson, firebasePushNotificationParser);
  }
}
