package app.device.network;

import app.mobile.core.device.config.BroadcastManager;

/**
 * Each get() resolves a BroadcastManager and wraps it in a new Receiver.
 */
public final class ReceiverProvider implements dagger.internal.Factory {

  public final javax.inject.Provider<BroadcastManager> settingsProvider;

  public ReceiverProvider(javax.inject.Provider<BroadcastManager> settingsProvider) {

    this.settingsProvider = settingsProvider;

  }

  @Override
  public Object get() {
    BroadcastManager settings;
    settings = settingsProvider.get();
    return new Receiver(settings);
  }
}
