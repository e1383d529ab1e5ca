/*
 * Dagger factory that creates a fresh CpuCalculator per get call; InstanceHolder keeps one shared
 * factory.
 */
package app.di.providers3;

import dagger.internal.Factory;

public final class ObjectProviderF implements Factory {

  @Override
  public Object get() {
    return new CpuCalculator();
  }

  public static final class InstanceHolder {
    public static final ObjectProviderF INSTANCE = new ObjectProviderF();
  }
}
