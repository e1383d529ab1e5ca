/*
 * Dagger factory that creates a new RandomSource on each get call; InstanceHolder keeps one shared
 * factory.
 */
package app.util;

import dagger.internal.Factory;

public final class ServiceFactoryS implements Factory {

  @Override
  public Object get() {
    return new RandomSource();
  }

  public static final class InstanceHolder {
    public static final ServiceFactoryS INSTANCE = new ServiceFactoryS();
  }
}
