/*
 * Dagger factory that builds a new CredentialCallbackHandler from the settings store and logger on
 * each get(). XmppConnectionFactory.createConnection takes such a handler and sets it on the
 * connection configuration.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.log.Logger2;
import app.settings.SettingsStore;


public final class CoordinatorProvider implements Factory {

  public final Provider<SettingsStore> settingsProvider;
  public final Provider<Logger2> loggerProvider;

  public CoordinatorProvider(Provider<SettingsStore> settingsProvider,
      Provider<Logger2> loggerProvider) {
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new CredentialCallbackHandler(settingsProvider.get(), loggerProvider.get());
  }
}
