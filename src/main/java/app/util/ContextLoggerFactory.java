/*
 * Dagger factory that builds a new ForegroundChecker on each get call, passing the Context and the
 * Logger2 that its two providers return at that moment.
 */
package app.util;

import android.content.Context;
import app.log.Logger2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextLoggerFactory implements Factory {

  public final Provider<Context> contextProvider;

  public final Provider<Logger2> loggerProvider;

  public ContextLoggerFactory(Provider<Context> contextProvider,
      Provider<Logger2> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new ForegroundChecker(contextProvider.get(), loggerProvider.get());
  }
}
