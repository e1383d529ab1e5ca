package app.camera.v4;

import android.content.Context;

import r1.a.a;

/**
 * Builds a new CameraEnvironment from the provided Context on each get.
 */
public final class CameraEnvironmentFactory implements n1.a.c {
    public final a<Context> contextProvider;

    @Override
    public Object get() {
        Context contextProvider = this.contextProvider.get();
        return new CameraEnvironment(contextProvider);
    }

    public CameraEnvironmentFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
}
