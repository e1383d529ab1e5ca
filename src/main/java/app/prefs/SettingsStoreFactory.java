package app.prefs;

import app.device.network.DeviceInformation;

/**
 * Builds a new Crypto from DeviceInformation on every get call, even though the field is named for
 * preferences.
 */
public final class SettingsStoreFactory implements n1.a.c {
  public final r1.a.a<DeviceInformation> preferencesProvider;

  public SettingsStoreFactory(r1.a.a<DeviceInformation> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    DeviceInformation deviceInformation = preferencesProvider.get();
    return new Crypto(deviceInformation);
  }
}
