/*
 * Dagger factory that creates a fresh CpuInfoCollector per get call; InstanceHolder keeps one
 * shared factory.
 */
package app.di.providers3;

import dagger.internal.Factory;

public final class ObjectProviderD implements Factory {

  @Override
  public Object get() {
    return new CpuInfoCollector();
  }

  public static final class InstanceHolder {
    public static final ObjectProviderD INSTANCE = new ObjectProviderD();
  }
}
