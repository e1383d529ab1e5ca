/*
 * Dagger factory that builds a new DeviceInformation on each get() from five providers. They are
 * resolved in field order, Context first and UuidProvider last, and passed by position to the
 * DeviceInformation constructor. Nothing is cached, so any sharing must come from the scope of the
 * binding that uses this factory.
 */
package app.device.network;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.settings.PreferenceHelper;
import app.util.NetworkAddressResolver;
import app.util.UuidProvider;

public final class WifiScannerProvider implements dagger.internal.Factory {

  public final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the NetworkAddressResolver, which is passed second to DeviceInformation.
   */
  public final javax.inject.Provider<NetworkAddressResolver> timeProvider;

  public final javax.inject.Provider<WifiManager> wifiManagerProvider;

  public final javax.inject.Provider<PreferenceHelper> settingsProvider;

  /**
   * Supplies the UuidProvider, which is passed last to DeviceInformation.
   */
  public final javax.inject.Provider<UuidProvider> locationProvider;

  public WifiScannerProvider(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetworkAddressResolver> timeProvider, javax.inject.Provider<WifiManager> wifiManagerProvider, javax.inject.Provider<PreferenceHelper> settingsProvider, javax.inject.Provider<UuidProvider> locationProvider) {

    this.contextProvider = contextProvider;

    this.timeProvider = timeProvider;

    this.wifiManagerProvider = wifiManagerProvider;

    this.settingsProvider = settingsProvider;

    this.locationProvider = locationProvider;

  }

  @Override
  public Object get() {
    Context context;
    context = contextProvider.get();
    NetworkAddressResolver time;
    time = timeProvider.get();
    WifiManager wifiManager;
    wifiManager = wifiManagerProvider.get();
    PreferenceHelper settings;
    settings = settingsProvider.get();
    UuidProvider location;
    location = locationProvider.get();
    // Each call returns a distinct DeviceInformation, even when the five providers return shared
    // objects.
    return new DeviceInformation(context, time, wifiManager, settings, location);
  }
}
