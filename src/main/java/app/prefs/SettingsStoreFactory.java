/*
 * Builds a new Crypto on every get call from a DeviceInformation, which is fetched from
 * preferencesProvider during that same call rather than when the factory is built.
 */
package app.prefs;

import app.device.network.DeviceInformation;

public final class SettingsStoreFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<DeviceInformation> preferencesProvider;

  public SettingsStoreFactory(javax.inject.Provider<DeviceInformation> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    DeviceInformation deviceInformation = preferencesProvider.get();
    return new Crypto(deviceInformation);
  }
}
