/*
 * Builds a new ConnectionTaskManager on each get() from the XmppConnectionComponentService and the
 * Set<Lifecycle> its two providers supply, calling each provider once per call.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Set;

import app.call.Lifecycle;


public final class ChannelSetProvider implements Factory {
  public final Provider<XmppConnectionComponentService> sessionProvider;

  public final Provider<Set<Lifecycle>> channelsProvider;

  public ChannelSetProvider(
      Provider<XmppConnectionComponentService> sessionProvider, Provider<Set<Lifecycle>> channelsProvider) {
    this.sessionProvider = sessionProvider;
    this.channelsProvider = channelsProvider;
  }

  @Override
  public Object get() {
    return new ConnectionTaskManager(sessionProvider.get(), channelsProvider.get());
  }
}
