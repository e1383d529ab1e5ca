/*
 * Dagger factory that creates a new Placeholder on each get call; InstanceHolder keeps one shared
 * factory.
 */
package app.util;

import dagger.internal.Factory;

public final class ServiceFactoryO implements Factory {

  @Override
  public Object get() {
    return new Placeholder();
  }

  public static final class InstanceHolder {
    public static final ServiceFactoryO INSTANCE = new ServiceFactoryO();
  }
}
