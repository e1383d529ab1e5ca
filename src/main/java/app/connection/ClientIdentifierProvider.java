package app.connection;

import app.device.network.DeviceInformation;

import r1.a.a;

/**
 * Supplies a ClientIdentifierBuilder bound to device information.
 */
public final class ClientIdentifierProvider implements n1.a.c {

  public final a<DeviceInformation> deviceInfoProvider;

  public ClientIdentifierProvider(a<DeviceInformation> deviceInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public Object get() {
    // A new builder is created on every call.
    return new ClientIdentifierBuilder(deviceInfoProvider.get());
  }
}
