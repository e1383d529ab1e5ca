/*
 * Dagger factory that creates a new EnumNameCache on each get call; InstanceHolder keeps one
 * shared factory.
 */
package app.util;

import dagger.internal.Factory;

public final class ServiceFactoryQ implements Factory {

  @Override
  public Object get() {
    return new EnumNameCache();
  }

  public static final class InstanceHolder {
    public static final ServiceFactoryQ INSTANCE = new ServiceFactoryQ();
  }
}
