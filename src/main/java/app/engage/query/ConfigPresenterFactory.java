/*
 * Dagger factory that hands its ServiceName provider, unresolved, to a new ConfigPresenter; a null
 * provider throws NullPointerException there.
 */
package app.engage.query;

import app.alert2.ServiceName;

public final class ConfigPresenterFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<ServiceName> configProvider;


  public ConfigPresenterFactory(javax.inject.Provider<ServiceName> configProvider) {
    this.configProvider=configProvider;
  }

  @Override
  public Object get() {
    return new ConfigPresenter(configProvider);
  }
}
