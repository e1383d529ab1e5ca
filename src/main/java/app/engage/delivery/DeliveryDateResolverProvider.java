/*
 * Dagger factory whose get() wraps the ClockProvider obtained at call time in a new
 * SystemTimeHolder, the holder DeliveryDateResolver reads its clock from.
 */
package app.engage.delivery;

import app.call.ClockProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeliveryDateResolverProvider implements Factory {
  public final Provider<ClockProvider> systemTimerProvider;

  public DeliveryDateResolverProvider(
      Provider<ClockProvider> systemTimerProvider) {
    this.systemTimerProvider = systemTimerProvider;
  }

  @Override
  public Object get() {
    return new SystemTimeHolder(systemTimerProvider.get());
  }
}
