package app.device.network;

import app.mobile.core.device.config.BroadcastManager;

/**
 * Each get() resolves a BroadcastManager and wraps it in a new Receiver.
 */
public final class ReceiverProvider implements n1.a.c {

  public final r1.a.a<BroadcastManager> settingsProvider;

  public ReceiverProvider(r1.a.a<BroadcastManager> settingsProvider) {

    this.settingsProvider = settingsProvider;

  }

  @Override
  public Object get() {
    BroadcastManager settings;
    settings = settingsProvider.get();
    return new Receiver(settings);
  }
}
