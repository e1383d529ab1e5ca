/*
 * Dagger factory that assembles a CellularCallHandler from six injected providers. Each get call
 * pulls one value from every provider and constructs a new handler. Whether the handlers share
 * dependencies is therefore decided by how those providers are scoped, not by this class.
 */
package app.cellular;

import app.audio.Ringer;
import app.call.incoming2.SignalingCoreManager;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CellularCallHandlerProvider implements Factory {
  public final Provider<SignalingCoreManager> signalingCoreManagerProvider;

  public final Provider<Logger2> loggerProvider;

  public final Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;

  public final Provider<Ringer> ringerProvider;

  public final Provider<CallStateSource> callStateSourceProvider;

  public final Provider<SettingsStore> settingsStoreProvider;

  public CellularCallHandlerProvider(
      Provider<SignalingCoreManager> signalingCoreManagerProvider,
      Provider<Logger2> loggerProvider,
      Provider<VoiceCurrentCallList> voiceCurrentCallListProvider,
      Provider<Ringer> ringerProvider,
      Provider<CallStateSource> callStateSourceProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.signalingCoreManagerProvider = signalingCoreManagerProvider;
    this.loggerProvider = loggerProvider;
    this.voiceCurrentCallListProvider = voiceCurrentCallListProvider;
    this.ringerProvider = ringerProvider;
    this.callStateSourceProvider = callStateSourceProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public Object get() {
    // Providers are resolved in constructor parameter order. If any provider throws, the exception
    // leaves get and no handler is built.
    return new CellularCallHandler(
        signalingCoreManagerProvider.get(),
        loggerProvider.get(),
        voiceCurrentCallListProvider.get(),
        ringerProvider.get(),
        callStateSourceProvider.get(),
        settingsStoreProvider.get());
  }
}
