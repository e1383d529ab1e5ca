package app.engage.delivery;

import app.call.ClockProvider;

import n1.a.c;
import r1.a.a;

/**
 * Its get() returns a SystemTimeHolder, not a DeliveryDateResolver, and it wraps whichever
 * ClockProvider the injected provider gives.
 */
public final class DeliveryDateResolverProvider implements c {
  public final a<ClockProvider> systemTimerProvider;

  public DeliveryDateResolverProvider(
      a<ClockProvider> systemTimerProvider) {
    this.systemTimerProvider = systemTimerProvider;
  }

  @Override
  public Object get() {
    return new SystemTimeHolder(systemTimerProvider.get());
  }
}
