package app.connection;

import java.util.Set;

import app.call.Lifecycle;

import r1.a.a;

/**
 * Builds a task manager from a session and the lifecycle set; each call makes a new one.
 */
public final class ChannelSetProvider implements n1.a.c {
  public final a<XmppConnectionComponentService> sessionProvider;

  public final a<Set<Lifecycle>> channelsProvider;

  public ChannelSetProvider(
      a<XmppConnectionComponentService> sessionProvider, a<Set<Lifecycle>> channelsProvider) {
    this.sessionProvider = sessionProvider;
    this.channelsProvider = channelsProvider;
  }

  @Override
  public Object get() {
    // Both providers are resolved per call; the session provider may create a new session every
    // time.
    return new ConnectionTaskManager(sessionProvider.get(), channelsProvider.get());
  }
}
