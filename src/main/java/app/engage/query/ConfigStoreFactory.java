/*
 * Dagger factory that passes its ServiceName provider, unresolved, to a new ConfigStore; the
 * ServiceName is fetched only inside create().
 */
package app.engage.query;

import app.alert2.ServiceName;

public final class ConfigStoreFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<ServiceName> configProvider;


  public ConfigStoreFactory(javax.inject.Provider<ServiceName> configProvider) {
    this.configProvider=configProvider;
  }

  @Override
  public Object get() {
    return new ConfigStore(configProvider);
  }
}
