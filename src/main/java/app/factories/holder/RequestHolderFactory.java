/*
 * Dagger factory that wraps the ServiceName provider in a new RequestHolder on each get. Because
 * the provider itself is passed on, the ServiceName is only resolved at each create call.
 */
package app.factories.holder;

import app.alert2.ServiceName;

public final class RequestHolderFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<ServiceName> sessionProvider;

  public RequestHolderFactory(
      javax.inject.Provider<ServiceName> sessionProvider
  ) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RequestHolder get() {
    javax.inject.Provider<ServiceName> sessionProvider = this.sessionProvider;
    return new RequestHolder(sessionProvider
    );
  }
}
