/*
 * Dagger factory that wraps the injected Context in a new AppContext on every get call.
 */
package app.certificate;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppContextProvider implements Factory {
  public final Provider<Context> contextProvider;

  public AppContextProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new AppContext(contextProvider.get());
  }
}
