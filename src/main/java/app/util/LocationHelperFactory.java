/*
 * Dagger factory that builds a new LocationServiceChecker on each get call from the
 * LocationManager and Context its providers return. Both providers are consulted fresh every time,
 * so no instance is cached here.
 */
package app.util;

import android.content.Context;
import android.location.LocationManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationHelperFactory implements Factory {

  public final Provider<LocationManager> locationManagerProvider;

  public final Provider<Context> contextProvider;

  public LocationHelperFactory(Provider<LocationManager> locationManagerProvider,
      Provider<Context> contextProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new LocationServiceChecker(locationManagerProvider.get(), contextProvider.get());
  }
}
