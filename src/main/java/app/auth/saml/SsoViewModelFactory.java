/*
 * Dagger factory that builds a new SamlSettingsHandler on each get call. It passes the auth-state
 * stream, the SAML configuration and the XMPP service connection, each taken from its provider at
 * the moment get runs, in the constructor's parameter order.
 */
package app.auth.saml;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.activity.AuthStateStream;
import app.service.connection.XmppServiceConnection;
import app.settings.SamlConfigurationData;


public final class SsoViewModelFactory implements Factory {
   public final Provider<AuthStateStream> authStateProvider;
   public final Provider<SamlConfigurationData> samlConfigurationProvider;
   public final Provider<XmppServiceConnection> serviceConnectionProvider;

   public SsoViewModelFactory(Provider<AuthStateStream> authStateProvider, Provider<SamlConfigurationData> samlConfigurationProvider, Provider<XmppServiceConnection> serviceConnectionProvider) {
      this.authStateProvider = authStateProvider;
      this.samlConfigurationProvider = samlConfigurationProvider;
      this.serviceConnectionProvider = serviceConnectionProvider;
   }

   @Override
   public Object get() {
      // Each provider is asked once per get call, so an unscoped binding gives every handler its
      // own fresh dependencies.
      AuthStateStream authState = this.authStateProvider.get();
      SamlConfigurationData samlConfiguration = this.samlConfigurationProvider.get();
      XmppServiceConnection serviceConnection = this.serviceConnectionProvider.get();
      return new SamlSettingsHandler(authState, samlConfiguration, serviceConnection);
   }
}
