/*
 * Dagger factory that wraps the injected Connection in a new LinkMucPatientRequestFactory.
 */
package app.patient.link.iq.factory;

import dagger.internal.Factory;

import org.jivesoftware.smack.Connection;

public final class LinkMucPatientRequestFactoryProvider implements Factory {
  public final javax.inject.Provider<Connection> xmppConnectionProvider;

  public LinkMucPatientRequestFactoryProvider(javax.inject.Provider<Connection> xmppConnectionProvider) {
    this.xmppConnectionProvider = xmppConnectionProvider;
  }

  @Override
  public Object get() {
    // A new factory is built on each get(), using whatever Connection the provider returns at that
    // moment.
    return new LinkMucPatientRequestFactory(xmppConnectionProvider.get());
  }
}
