/*
 * Dagger factory that resolves the Context provider on each get() and wraps that context in a new
 * AppContext, so every call yields a separate instance.
 */
package app.device;

import app.certificate.AppContext;

import android.content.Context;

public final class ServiceFactory implements dagger.internal.Factory {

  public final javax.inject.Provider<Context> contextProvider;

  public ServiceFactory(javax.inject.Provider<Context> contextProvider) {

    this.contextProvider = contextProvider;

  }

  @Override
  public Object get() {
    Context context;
    context = contextProvider.get();
    return new AppContext(context);
  }
}
