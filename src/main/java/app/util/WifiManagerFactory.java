/*
 * Dagger factory that builds a new NetworkAddressResolver on each get call around the WifiManager
 * its provider returns then.
 */
package app.util;

import android.net.wifi.WifiManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WifiManagerFactory implements Factory {

  public final Provider<WifiManager> wifiManagerProvider;

  public WifiManagerFactory(Provider<WifiManager> wifiManagerProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
  }

  @Override
  public Object get() {
    return new NetworkAddressResolver(wifiManagerProvider.get());
  }
}
