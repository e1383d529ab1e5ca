/*
 * Dagger factory that builds a new CallStateSource from the injected Context on each get call.
 * Nothing is cached between calls.
 */
package app.cellular;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallStateSourceProvider implements Factory {
  public final Provider<Context> contextProvider;

  public CallStateSourceProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new CallStateSource(contextProvider.get());
  }
}
