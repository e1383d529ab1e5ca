/*
 * Builds and starts a new HandlerThread on every get, named from the service_name string resource
 * of the injected context. The module is only null-checked, and the thread's context class loader
 * is set to the one that loaded AppModule.
 */
package app.handlers;

import android.content.Context;
import android.os.HandlerThread;

import com.syvario.uc.R;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class HandlerThreadProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public HandlerThreadProvider(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Context context = (Context) this.contextProvider.get();
        Objects.requireNonNull(appModule);
        HandlerThread handlerThread = new HandlerThread(context.getString(R.string.service_name), 10);
        handlerThread.setContextClassLoader(AppModule.class.getClassLoader());
        // The thread is started before it is returned, so its Looper already exists when a caller
        // builds a Handler on it.
        handlerThread.start();
        return handlerThread;
    }
}
