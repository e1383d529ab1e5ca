package app.auth.saml;

import app.activity.AuthStateStream;
import app.activity.SamlLauncher;
import app.settings.SamlConfigurationData;

import n1.a.c;
import r1.a.a;

/**
 * Each get call fetches all four dependencies and creates a new SamlAuthPresenter; argument order
 * must match its constructor.
 */
public final class SsoPresenterFactory implements c {
   public final a<SamlLauncher> samlLauncherProvider;
   public final a<SamlConfigurationData> samlConfigurationProvider;
   public final a<SamlView> samlViewProvider;
   public final a<AuthStateStream> authStateProvider;

   public SsoPresenterFactory(a<SamlLauncher> samlLauncherProvider, a<SamlConfigurationData> samlConfigurationProvider, a<SamlView> samlViewProvider, a<AuthStateStream> authStateProvider) {
      this.samlLauncherProvider = samlLauncherProvider;
      this.samlConfigurationProvider = samlConfigurationProvider;
      this.samlViewProvider = samlViewProvider;
      this.authStateProvider = authStateProvider;
   }

   @Override
   public Object get() {
      SamlLauncher samlLauncher = this.samlLauncherProvider.get();
      SamlConfigurationData samlConfiguration = this.samlConfigurationProvider.get();
      SamlView samlView = this.samlViewProvider.get();
      AuthStateStream authState = this.authStateProvider.get();
      return new SamlAuthPresenter(samlLauncher, samlConfiguration, samlView, authState);
   }
}
