/*
 * Builds a LogoutEverywhere from the XMPP service connection, the signal authentication service,
 * SAML configuration data, the auth state stream and a logger. The field names do not match their
 * types; for example, eventBus supplies the Logger2. Go by each Provider's type parameter when
 * tracing dependencies.
 */
package app.logout.v0;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.activity.AuthStateStream;
import app.log.Logger2;
import app.service.connection.XmppServiceConnection;
import app.settings.SamlConfigurationData;
import app.signaling.SignalAuthenticationService;

public final class MessagePresenterFactory implements Factory {
   public final Provider<XmppServiceConnection> data;
   public final Provider<SignalAuthenticationService> helper;
   public final Provider<SamlConfigurationData> settings;
   public final Provider<AuthStateStream> cache;
   public final Provider<Logger2> eventBus;

   public MessagePresenterFactory(Provider<XmppServiceConnection> data, Provider<SignalAuthenticationService> helper, Provider<SamlConfigurationData> settings, Provider<AuthStateStream> cache, Provider<Logger2> eventBus) {
      this.data = data;
      this.helper = helper;
      this.settings = settings;
      this.cache = cache;
      this.eventBus = eventBus;
   }

   @Override
   public Object get() {
      XmppServiceConnection connection = this.data.get();
      SignalAuthenticationService authenticationService = this.helper.get();
      SamlConfigurationData samlConfiguration = this.settings.get();
      AuthStateStream authStateStream = this.cache.get();
      Logger2 logger = this.eventBus.get();
      // Each get() resolves all five providers in field order and returns a new LogoutEverywhere.
      // The constructor only stores the providers.
      return new LogoutEverywhere(connection, authenticationService, samlConfiguration, authStateStream, logger);
   }
}
