package app.connection;

import r1.a.a;

/**
 * Builds a new feature set from freshly resolved dependencies; the module itself is not read.
 */
public final class ProfileDataProvider implements n1.a.c {
  public final ConfigModule module;

  public final a<ConnectionDependencies> dataProvider;

  public ProfileDataProvider(ConfigModule module, a<ConnectionDependencies> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get() {
    // The dependencies are pulled on each call, so every feature set gets its own lookup.
    ConnectionDependencies dependencies = dataProvider.get();
    return new SupportedFeatureSet(dependencies);
  }
}
