/*
 * Dagger factory that returns a new FeatureFlags on every get(); InstanceHolder holds one shared
 * factory.
 */
package app.device;

public final class DefaultProvider implements dagger.internal.Factory {

  public static final class InstanceHolder {
    public static final DefaultProvider instance = new DefaultProvider();
  }

  @Override
  public Object get() {
    return new FeatureFlags();
  }
}
