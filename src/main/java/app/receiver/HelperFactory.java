package app.receiver;

import android.content.Context;

import app.device.config.EngageBroadcastManager;

import n1.a.c;

import r1.a.a;

/**
 * Creates a new TimeChangeReceiver from the Context and EngageBroadcastManager providers on every
 * get() call.
 */
public final class HelperFactory implements c {
  public final a<Context> contextProvider;

  public final a<EngageBroadcastManager> helperProvider;

  public HelperFactory(a<Context> contextProvider,
      a<EngageBroadcastManager> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public Object get() {
    return new TimeChangeReceiver(contextProvider.get(), helperProvider.get());
  }
}
