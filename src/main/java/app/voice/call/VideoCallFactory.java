package app.voice.call;

import android.content.res.Resources;
import app.audio.Ringer;
import app.voice.call3.VoiceCurrentCallList;
import app.webrtc.session.MediaSessionManager;
import app.signaling.connection.SignalingConnection;

/**
 * Builds a VoiceCallController and attaches it to the signaling connection before handing it out.
 */
public final class VideoCallFactory implements n1.a.c {
  public final r1.a.a<Resources> resourcesProvider;

  public final r1.a.a<MediaSessionManager> moduleProvider;

  public final r1.a.a<VoiceCurrentCallList> handlerProvider;

  public final r1.a.a<Ringer> settingsProvider;

  public final r1.a.a<SignalingConnection> signalingProvider;

  public VideoCallFactory(r1.a.a<Resources> resourcesProvider,
      r1.a.a<MediaSessionManager> moduleProvider, r1.a.a<VoiceCurrentCallList> handlerProvider,
      r1.a.a<Ringer> settingsProvider, r1.a.a<SignalingConnection> signalingProvider) {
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
    // Fetched only after the controller exists, so this provider's get runs after the other four.
    SignalingConnection signalingConnection = signalingProvider.get();
    // Hooks the new controller up to the signaling connection.
    result.init(signalingConnection);
    return result;
  }
}
