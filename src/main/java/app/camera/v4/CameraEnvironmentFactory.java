/*
 * Dagger factory that builds a new CameraEnvironment on every get() call from whatever Context its
 * provider returns at that moment.
 */
package app.camera.v4;

import android.content.Context;

import javax.inject.Provider;

public final class CameraEnvironmentFactory implements dagger.internal.Factory {
    public final Provider<Context> contextProvider;

    @Override
    public Object get() {
        Context contextProvider = this.contextProvider.get();
        return new CameraEnvironment(contextProvider);
    }

    public CameraEnvironmentFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
}
