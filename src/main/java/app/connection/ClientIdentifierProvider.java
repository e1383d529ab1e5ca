/*
 * Dagger factory that builds a new ClientIdentifierBuilder on every get(), over the
 * DeviceInformation its provider returns at that moment.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.device.network.DeviceInformation;


public final class ClientIdentifierProvider implements Factory {

  public final Provider<DeviceInformation> deviceInfoProvider;

  public ClientIdentifierProvider(Provider<DeviceInformation> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public Object get() {
    return new ClientIdentifierBuilder(deviceInfoProvider.get());
  }
}
