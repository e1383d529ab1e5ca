package app.factories.holder;

import app.alert2.ServiceName;

/**
 * Passes the stored provider through unchanged; RequestHolder rejects it if null.
 */
public final class RequestHolderFactory implements n1.a.c {
  public final r1.a.a<ServiceName> sessionProvider;

  public RequestHolderFactory(
      r1.a.a<ServiceName> sessionProvider
  ) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RequestHolder get() {
    r1.a.a<ServiceName> sessionProvider = this.sessionProvider;
    return new RequestHolder(sessionProvider
    );
  }
}
