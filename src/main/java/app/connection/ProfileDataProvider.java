/*
 * Builds a new SupportedFeatureSet on each get() from the ConnectionDependencies its provider
 * supplies, calling that provider once per call.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class ProfileDataProvider implements Factory {
  public final ConfigModule module;

  public final Provider<ConnectionDependencies> dataProvider;

  public ProfileDataProvider(ConfigModule module, Provider<ConnectionDependencies> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get() {
    ConnectionDependencies dependencies = dataProvider.get();
    return new SupportedFeatureSet(dependencies);
  }
}
