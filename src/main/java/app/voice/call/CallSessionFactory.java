/*
 * Builds a new AudioConnection on every get call from six dependencies: device information, a
 * BluetoothScoReceiver, the current call list, video call state, an AudioDeviceChecker and a
 * Logger2. Each provider is read once per call, in the order the constructor takes them.
 */
package app.voice.call;

import app.audio.AudioDeviceChecker;
import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;
import app.webrtc.session.VideoCallState;

public final class CallSessionFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<DeviceInformation> preferencesProvider;

  /**
   * moduleProvider supplies the BluetoothScoReceiver that the AudioConnection receives as its
   * second argument.
   */
  public final javax.inject.Provider<BluetoothScoReceiver> moduleProvider;

  public final javax.inject.Provider<VoiceCurrentCallList> handlerProvider;

  /**
   * stateProvider supplies VideoCallState; TimerFactory in this program builds VideoCallState from
   * a MediaSessionManager and a Logger2.
   */
  public final javax.inject.Provider<VideoCallState> stateProvider;

  public final javax.inject.Provider<AudioDeviceChecker> settingsProvider;

  public final javax.inject.Provider<Logger2> clockProvider;

  public CallSessionFactory(javax.inject.Provider<DeviceInformation> preferencesProvider,
      javax.inject.Provider<BluetoothScoReceiver> moduleProvider, javax.inject.Provider<VoiceCurrentCallList> handlerProvider,
      javax.inject.Provider<VideoCallState> stateProvider, javax.inject.Provider<AudioDeviceChecker> settingsProvider,
      javax.inject.Provider<Logger2> clockProvider) {
    this.preferencesProvider = preferencesProvider;
    this.moduleProvider = moduleProvider;
    this.handlerProvider = handlerProvider;
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    DeviceInformation deviceInformation = preferencesProvider.get();
    BluetoothScoReceiver audioController = moduleProvider.get();
    VoiceCurrentCallList callList = handlerProvider.get();
    VideoCallState videoCallState = stateProvider.get();
    AudioDeviceChecker audioDeviceChecker = settingsProvider.get();
    Logger2 logger = clockProvider.get();
    // PhoneStateFactory and AudioRouteFactory each take an AudioConnection provider, so the object
    // built here feeds the headset and Bluetooth receivers.
    return new AudioConnection(deviceInformation, audioController, callList, videoCallState, audioDeviceChecker, logger);
  }
}
