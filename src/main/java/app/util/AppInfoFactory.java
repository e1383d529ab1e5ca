/*
 * Dagger factory that builds a new UriUtils on each get call from a String, a PackageManager and a
 * Logger2, each taken from its provider at that moment.
 */
package app.util;

import android.content.pm.PackageManager;
import app.log.Logger2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppInfoFactory implements Factory {

  public final Provider<PackageManager> packageManagerProvider;

  public final Provider<String> stringProvider;

  public final Provider<Logger2> loggerProvider;

  public AppInfoFactory(Provider<String> stringProvider,
      Provider<PackageManager> packageManagerProvider, Provider<Logger2> loggerProvider) {
    this.stringProvider = stringProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // Arguments go in the order string, package manager, logger, which differs from the field
    // declaration order.
    return new UriUtils(stringProvider.get(), packageManagerProvider.get(), loggerProvider.get());
  }
}
