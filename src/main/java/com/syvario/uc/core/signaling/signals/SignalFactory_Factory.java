/*
 * Dagger factory that builds a SignalFactory from a logger, a Gson instance and a Firebase
 * push-notification parser. create() and the constructor only store the three providers. Each
 * get() asks every provider for a value and passes the values to newInstance(), which calls the
 * constructor, so every get() yields a new SignalFactory. newInstance() also serves callers that
 * already hold the three values and need no providers.
 */
package com.syvario.uc.core.signaling.signals;

import app.log.Logger2;
import app.firebase.messaging.FirebasePushNotificationParser;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalFactory_Factory implements Factory<SignalFactory> {
  private final Provider<Logger2> logProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FirebasePushNotificationParser> firebasePushNotificationParserProvider;

  public SignalFactory_Factory(Provider<Logger2> logProvider, Provider<Gson> gsonProvider,
      Provider<FirebasePushNotificationParser> firebasePushNotificationParserProvider) {
    this.logProvider = logProvider;
    this.gsonProvider = gsonProvider;
    this.firebasePushNotificationParserProvider = firebasePushNotificationParserProvider;
  }

  @Override
  public SignalFactory get() {
    // Java evaluates arguments left to right, so the logger is requested first, then Gson, then
    // the parser; a provider that throws stops the build before later providers are asked.
    return newInstance(logProvider.get(), gsonProvider.get(), firebasePushNotificationParserProvider.get());
  }

  public static SignalFactory_Factory create(Provider<Logger2> logProvider, Provider<Gson> gsonProvider,
      Provider<FirebasePushNotificationParser> firebasePushNotificationParserProvider) {
    return new SignalFactory_Factory(logProvider, gsonProvider, firebasePushNotificationParserProvider);
  }

  public static SignalFactory newInstance(Logger2 log, Gson gson,
      FirebasePushNotificationParser firebasePushNotificationParser) {
    return new SignalFactory(log, gson, firebasePushNotificationParser);
  }
}
