package app.event;

import app.log.Logger2;

import n1.a.c;

import r1.a.a;

/**
 * Each get() call returns a new EventBusWrapper built from the Logger2 provider's value.
 */
public final class EventHandlerFactory implements c {
  public final a<Logger2> preferenceStoreProvider;

  public EventHandlerFactory(a<Logger2> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    return new EventBusWrapper(preferenceStoreProvider.get());
  }
}
