package app.device.network;

import app.device.config.EngageBroadcastManager;

/**
 * Each get() resolves an EngageBroadcastManager and wraps it in a new EngageBroadcastHolder.
 */
public final class ReceiverProvider implements dagger.internal.Factory {

  public final javax.inject.Provider<EngageBroadcastManager> settingsProvider;

  public ReceiverProvider(javax.inject.Provider<EngageBroadcastManager> settingsProvider) {

    this.settingsProvider = settingsProvider;

  }

  @Override
  public Object get() {
    EngageBroadcastManager settings;
    settings = settingsProvider.get();
    return new EngageBroadcastHolder(settings);
  }
}
