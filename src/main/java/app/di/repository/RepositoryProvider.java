/*
 * Injection factory for CompleteConversationUseCase, built from a t0 instance and a Logger2. Both
 * are resolved only when get() is called, and each call creates a new use case.
 */
package app.di.repository;

import app.log.Logger2;
import dagger.internal.Factory;
import javax.inject.Provider;
import xmpp.reconnect.t0;

public final class RepositoryProvider implements Factory {
  public final Provider<t0> contextProvider;

  public final Provider<Logger2> storeProvider;

  public RepositoryProvider(Provider<t0> contextProvider, Provider<Logger2> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public CompleteConversationUseCase get() {
    return new CompleteConversationUseCase(contextProvider.get(), storeProvider.get());
  }
}
