/*
 * Dagger factory that builds a PolicyConfig from six injected sources: the context holder, device
 * information, the connection state source, the preference helper, the SAML settings handler and
 * the settings store.
 */
package app.policy;

import app.auth.saml.SamlSettingsHandler;
import app.connectivity.ConnectionStateSource;
import app.device.network.DeviceInformation;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReadReceiptFactory implements Factory<PolicyConfig> {
  public final Provider<ContextHolder> cacheProvider;

  public final Provider<DeviceInformation> clientProvider;

  public final Provider<ConnectionStateSource> settingsProvider;

  public final Provider<PreferenceHelper> stateProvider;

  public final Provider<SamlSettingsHandler> clockProvider;

  public final Provider<SettingsStore> storeProvider;

  public ReadReceiptFactory(Provider<ContextHolder> cacheProvider,
      Provider<DeviceInformation> clientProvider,
      Provider<ConnectionStateSource> settingsProvider,
      Provider<PreferenceHelper> stateProvider,
      Provider<SamlSettingsHandler> clockProvider,
      Provider<SettingsStore> storeProvider) {
    this.cacheProvider = cacheProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
    this.clockProvider = clockProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PolicyConfig get() {
    // The argument order follows the constructor: ContextHolder, DeviceInformation,
    // ConnectionStateSource from settingsProvider, PreferenceHelper from stateProvider,
    // SamlSettingsHandler from clockProvider, and SettingsStore from storeProvider. Each get
    // returns a new PolicyConfig.
    return new PolicyConfig(cacheProvider.get(), clientProvider.get(), settingsProvider.get(), stateProvider.get(), clockProvider.get(), storeProvider.get());
  }
}
