package app.di.repository;

import app.log.Logger2;
import n1.a.c;
import r1.a.a;
import xmpp.reconnect.t0;

/**
 * Each get() creates a fresh use case from the current values of both providers.
 */
public final class RepositoryProvider implements c {
  public final a<t0> contextProvider;

  public final a<Logger2> storeProvider;

  public RepositoryProvider(a<t0> contextProvider, a<Logger2> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public CompleteConversationUseCase get() {
    return new CompleteConversationUseCase(contextProvider.get(), storeProvider.get());
  }
}
