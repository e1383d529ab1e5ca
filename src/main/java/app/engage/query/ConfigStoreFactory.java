package app.engage.query;

import app.alert2.ServiceName;

/**
 * Each get() returns a fresh ConfigStore; nothing is cached.
 */
public final class ConfigStoreFactory implements n1.a.c {
  public final r1.a.a<ServiceName> configProvider;


  public ConfigStoreFactory(r1.a.a<ServiceName> configProvider) {
    this.configProvider=configProvider;
  }

  @Override
  public Object get() {
    return new ConfigStore(configProvider);
  }
}
