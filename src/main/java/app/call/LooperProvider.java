/*
 * Dagger factory that builds a new CompositeHandler on the Looper of the HandlerThread from its
 * provider.
 */
package app.call;

import android.os.HandlerThread;

import app.handlers.CompositeHandler;

public final class LooperProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<HandlerThread> handlerThreadProvider;
    public final AppModule module;

    public LooperProvider(AppModule module, javax.inject.Provider<HandlerThread> handlerThreadProvider) {
        this.module = module;
        this.handlerThreadProvider = handlerThreadProvider;
    }

    @Override
    public Object get() {
        HandlerThread handlerThread = this.handlerThreadProvider.get();
        // getLooper returns null if the thread has not been started, so the provided HandlerThread
        // must be started before this runs.
        return new CompositeHandler(handlerThread.getLooper());
    }
}
