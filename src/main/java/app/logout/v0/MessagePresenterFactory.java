package app.logout.v0;

import app.activity.AuthStateStream;
import app.log.Logger2;
import app.service.connection.XmppServiceConnection;
import app.settings.SamlConfigurationData;
import app.signaling.SignalAuthenticationService;

/**
 * Builds a LogoutEverywhere per get() call; despite the field names, data, helper, settings, cache
 * and eventBus supply the connection, authentication service, SAML configuration, auth state
 * stream and logger.
 */
public final class MessagePresenterFactory implements n1.a.c {
   public final r1.a.a<XmppServiceConnection> data;
   public final r1.a.a<SignalAuthenticationService> helper;
   public final r1.a.a<SamlConfigurationData> settings;
   public final r1.a.a<AuthStateStream> cache;
   public final r1.a.a<Logger2> eventBus;

   public MessagePresenterFactory(r1.a.a<XmppServiceConnection> data, r1.a.a<SignalAuthenticationService> helper, r1.a.a<SamlConfigurationData> settings, r1.a.a<AuthStateStream> cache, r1.a.a<Logger2> eventBus) {
      this.data = data;
      this.helper = helper;
      this.settings = settings;
      this.cache = cache;
      this.eventBus = eventBus;
   }

   @Override
   public Object get() {
      // Resolution order follows the LogoutEverywhere constructor's parameter order.
      XmppServiceConnection connection = this.data.get();
      SignalAuthenticationService authenticationService = this.helper.get();
      SamlConfigurationData samlConfiguration = this.settings.get();
      AuthStateStream authStateStream = this.cache.get();
      Logger2 logger = this.eventBus.get();
      return new LogoutEverywhere(connection, authenticationService, samlConfiguration, authStateStream, logger);
   }
}
