package app.auth.saml;

import app.activity.AuthStateStream;
import app.service.connection.XmppServiceConnection;
import app.settings.SamlConfigurationData;

import n1.a.c;
import r1.a.a;

/**
 * Builds a SamlSettingsHandler, despite the class name, from the auth state, SAML configuration
 * and service connection providers; each get call fetches all three and creates a new handler.
 */
public final class SsoViewModelFactory implements c {
   public final a<AuthStateStream> authStateProvider;
   public final a<SamlConfigurationData> samlConfigurationProvider;
   public final a<XmppServiceConnection> serviceConnectionProvider;

   public SsoViewModelFactory(a<AuthStateStream> authStateProvider, a<SamlConfigurationData> samlConfigurationProvider, a<XmppServiceConnection> serviceConnectionProvider) {
      this.authStateProvider = authStateProvider;
      this.samlConfigurationProvider = samlConfigurationProvider;
      this.serviceConnectionProvider = serviceConnectionProvider;
   }

   @Override
   public Object get() {
      AuthStateStream authState = this.authStateProvider.get();
      SamlConfigurationData samlConfiguration = this.samlConfigurationProvider.get();
      XmppServiceConnection serviceConnection = this.serviceConnectionProvider.get();
      return new SamlSettingsHandler(authState, samlConfiguration, serviceConnection);
   }
}
