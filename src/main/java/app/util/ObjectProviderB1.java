/*
 * Dagger factory that returns a new UuidProvider per get call; InstanceHolder keeps one shared
 * factory.
 */
package app.util;

import dagger.internal.Factory;

public final class ObjectProviderB1 implements Factory {

  @Override
  public Object get() {
    return new UuidProvider();
  }

  public static final class InstanceHolder {
    public static final ObjectProviderB1 INSTANCE = new ObjectProviderB1();
  }
}
