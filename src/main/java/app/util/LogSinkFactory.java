/*
 * Dagger factory that builds a new DateParser on each get call, handing it the Logger2 from its
 * provider.
 */
package app.util;

import app.log.Logger2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogSinkFactory implements Factory {

  public final Provider<Logger2> loggerProvider;

  public LogSinkFactory(Provider<Logger2> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new DateParser(loggerProvider.get());
  }
}
