package app.engage.query;

import app.alert2.ServiceName;

/**
 * Each get() creates a new ConfigPresenter around the same provider.
 */
public final class ConfigPresenterFactory implements n1.a.c {
  public final r1.a.a<ServiceName> configProvider;


  public ConfigPresenterFactory(r1.a.a<ServiceName> configProvider) {
    this.configProvider=configProvider;
  }

  @Override
  public Object get() {
    return new ConfigPresenter(configProvider);
  }
}
