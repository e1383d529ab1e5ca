package app.device.network;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.settings.PreferenceHelper;
import app.util.NetworkAddressResolver;
import app.mobile.core.util.QueryToTitle;

/**
 * Builds a new DeviceInformation per get(); every one of the five providers is resolved on each
 * call.
 */
public final class WifiScannerProvider implements n1.a.c {

  public final r1.a.a<Context> contextProvider;

  public final r1.a.a<NetworkAddressResolver> timeProvider;

  public final r1.a.a<WifiManager> wifiManagerProvider;

  public final r1.a.a<PreferenceHelper> settingsProvider;

  public final r1.a.a<QueryToTitle> locationProvider;

  public WifiScannerProvider(r1.a.a<Context> contextProvider, r1.a.a<NetworkAddressResolver> timeProvider, r1.a.a<WifiManager> wifiManagerProvider, r1.a.a<PreferenceHelper> settingsProvider, r1.a.a<QueryToTitle> locationProvider) {

    this.contextProvider = contextProvider;

    this.timeProvider = timeProvider;

    this.wifiManagerProvider = wifiManagerProvider;

    this.settingsProvider = settingsProvider;

    this.locationProvider = locationProvider;

  }

  @Override
  public Object get() {
    // Values are fetched in the same order as the DeviceInformation constructor arguments, so keep
    // both orders matched when adding a dependency.
    Context context;
    context = contextProvider.get();
    NetworkAddressResolver time;
    time = timeProvider.get();
    WifiManager wifiManager;
    wifiManager = wifiManagerProvider.get();
    PreferenceHelper settings;
    settings = settingsProvider.get();
    QueryToTitle location;
    location = locationProvider.get();
    return new DeviceInformation(context, time, wifiManager, settings, location);
  }
}
