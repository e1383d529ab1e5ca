/*
 * Builds a VoiceCallController from Resources, a MediaSessionManager, the current call list and a
 * Ringer, then runs init with a SignalingConnection before returning it. Construction is two-step:
 * the controller exists before the signaling dependency is fetched.
 */
package app.voice.call;

import android.content.res.Resources;
import app.audio.Ringer;
import app.voice.call3.VoiceCurrentCallList;
import app.webrtc.session.MediaSessionManager;
import app.signaling.connection.SignalingConnection;

public final class VideoCallFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Resources> resourcesProvider;

  public final javax.inject.Provider<MediaSessionManager> moduleProvider;

  public final javax.inject.Provider<VoiceCurrentCallList> handlerProvider;

  public final javax.inject.Provider<Ringer> settingsProvider;

  /**
   * signalingProvider is used only for the init call and is never passed to the constructor.
   */
  public final javax.inject.Provider<SignalingConnection> signalingProvider;

  public VideoCallFactory(javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<MediaSessionManager> moduleProvider, javax.inject.Provider<VoiceCurrentCallList> handlerProvider,
      javax.inject.Provider<Ringer> settingsProvider, javax.inject.Provider<SignalingConnection> signalingProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moduleProvider = moduleProvider;
    this.handlerProvider = handlerProvider;
    this.settingsProvider = settingsProvider;
    this.signalingProvider = signalingProvider;
  }

  @Override
  public Object get() {
    Resources resources = resourcesProvider.get();
    MediaSessionManager sessionManager = moduleProvider.get();
    VoiceCurrentCallList callList = handlerProvider.get();
    Ringer ringer = settingsProvider.get();
    VoiceCallController result = new VoiceCallController(resources, sessionManager, callList, ringer);
    // The SignalingConnection is fetched only after the controller is constructed, so if
    // signalingProvider throws, the new controller is discarded.
    SignalingConnection signalingConnection = signalingProvider.get();
    // Hooks the new controller up to the signaling connection.
    result.init(signalingConnection);
    // A controller returned from here has already had init run on it.
    return result;
  }
}
