/*
 * Builds a new CameraSelector from the Context in contextProvider on every get call.
 */
package app.webrtc.session;

import android.content.Context;

public final class SettingsFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public SettingsFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    return new CameraSelector(context);
  }
}
