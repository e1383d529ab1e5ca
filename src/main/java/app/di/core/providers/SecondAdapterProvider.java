/*
 * Returns a new NoOpConsumer on each get() after checking that the MyGroupsViewRef module is
 * non-null. The module's contents are not read.
 */
package app.di.core.providers;

import app.chat.info.NoOpConsumer;

import java.util.Objects;

import dagger.internal.Factory;

public final class SecondAdapterProvider implements Factory {
  public final MyGroupsViewRef module;

  public SecondAdapterProvider(MyGroupsViewRef module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new NoOpConsumer<>();
  }
}
