/*
 * Wraps the ConfigModule's getServiceName() result in a new ServiceName on each get().
 */
package app.connection;

import dagger.internal.Factory;

import app.alert2.ServiceName;

public final class HostNameProvider implements Factory {
  public final ConfigModule module;

  public HostNameProvider(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    ConfigModule module = this.module;
    return new ServiceName(module.config.getServiceName());
  }
}
