/*
 * Creates a new TimeChangeReceiver on each get() call from an Android Context and an
 * EngageBroadcastManager. Both are resolved in that order only when get() runs.
 */
package app.receiver;

import android.content.Context;

import app.device.config.EngageBroadcastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelperFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<EngageBroadcastManager> helperProvider;

  public HelperFactory(Provider<Context> contextProvider,
      Provider<EngageBroadcastManager> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public Object get() {
    return new TimeChangeReceiver(contextProvider.get(), helperProvider.get());
  }
}
