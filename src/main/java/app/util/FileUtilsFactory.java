/*
 * Dagger factory that creates a new FileUtils on each get call, using the Logger2 its provider
 * supplies.
 */
package app.util;

import app.log.Logger2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileUtilsFactory implements Factory {

  public final Provider<Logger2> loggerProvider;

  public FileUtilsFactory(Provider<Logger2> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new FileUtils(loggerProvider.get());
  }
}
