package app.webrtc.session;

import android.content.Context;

/**
 * Builds a new CameraSelector from the supplied Context on every get call.
 */
public final class SettingsFactory implements n1.a.c {
  public final r1.a.a<Context> contextProvider;

  public SettingsFactory(r1.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    return new CameraSelector(context);
  }
}
