/*
 * Dagger factory that builds a new Dependencies object on each get call from a CameraHelper, a
 * VoiceCurrentCallList and a SettingsStore. Each provider is asked anew every time, so nothing is
 * cached in this factory.
 */
package app.util;

import app.camera.v4.CameraHelper;
import app.settings.SettingsStore;
import app.voice.call3.VoiceCurrentCallList;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceAggregatorFactory implements Factory {

  public final Provider<CameraHelper> cameraHelperProvider;

  public final Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;

  public final Provider<SettingsStore> settingsStoreProvider;

  public ServiceAggregatorFactory(Provider<CameraHelper> cameraHelperProvider,
      Provider<VoiceCurrentCallList> voiceCurrentCallListProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.cameraHelperProvider = cameraHelperProvider;
    this.voiceCurrentCallListProvider = voiceCurrentCallListProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the Dependencies constructor: camera helper, call list, settings.
    return new Dependencies(cameraHelperProvider.get(), voiceCurrentCallListProvider.get(),
        settingsStoreProvider.get());
  }
}
