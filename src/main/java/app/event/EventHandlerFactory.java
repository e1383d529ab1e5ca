/*
 * Creates a new EventBusWrapper on each get() call around a Logger2, which is resolved only when
 * get() runs.
 */
package app.event;

import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventHandlerFactory implements Factory {
  public final Provider<Logger2> preferenceStoreProvider;

  public EventHandlerFactory(Provider<Logger2> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    return new EventBusWrapper(preferenceStoreProvider.get());
  }
}
