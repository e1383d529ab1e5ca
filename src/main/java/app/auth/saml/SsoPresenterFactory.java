/*
 * Dagger factory that builds a new SamlAuthPresenter on every get call. It takes the launcher,
 * SAML configuration, view and auth-state stream from their providers in that order and passes
 * them to the constructor in the same order. Whether the presenter shares these instances with
 * other objects therefore depends on how those provider bindings are scoped.
 */
package app.auth.saml;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.activity.AuthStateStream;
import app.activity.SamlLauncher;
import app.settings.SamlConfigurationData;


public final class SsoPresenterFactory implements Factory {
   public final Provider<SamlLauncher> samlLauncherProvider;
   public final Provider<SamlConfigurationData> samlConfigurationProvider;
   public final Provider<SamlView> samlViewProvider;
   public final Provider<AuthStateStream> authStateProvider;

   public SsoPresenterFactory(Provider<SamlLauncher> samlLauncherProvider, Provider<SamlConfigurationData> samlConfigurationProvider, Provider<SamlView> samlViewProvider, Provider<AuthStateStream> authStateProvider) {
      this.samlLauncherProvider = samlLauncherProvider;
      this.samlConfigurationProvider = samlConfigurationProvider;
      this.samlViewProvider = samlViewProvider;
      this.authStateProvider = authStateProvider;
   }

   @Override
   public Object get() {
      // Providers are resolved here rather than in the constructor, so creating the factory never
      // forces their dependencies to be built.
      SamlLauncher samlLauncher = this.samlLauncherProvider.get();
      SamlConfigurationData samlConfiguration = this.samlConfigurationProvider.get();
      SamlView samlView = this.samlViewProvider.get();
      AuthStateStream authState = this.authStateProvider.get();
      return new SamlAuthPresenter(samlLauncher, samlConfiguration, samlView, authState);
   }
}
