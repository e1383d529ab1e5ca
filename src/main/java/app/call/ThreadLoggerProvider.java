/*
 * Dagger factory that, like LoggerProvider, hands out the FileLogger from its provider unchanged;
 * both return the same object only if that provider does.
 */
package app.call;

import java.util.Objects;

import app.log.FileLogger;

public final class ThreadLoggerProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<FileLogger> fileLoggerProvider;
    public final AppModule module;

    public ThreadLoggerProvider(AppModule module, javax.inject.Provider<FileLogger> fileLoggerProvider) {
        this.module = module;
        this.fileLoggerProvider = fileLoggerProvider;
    }

    @Override
    public Object get() {
        FileLogger provideThreadLogger = this.fileLoggerProvider.get();
        // A null logger throws NullPointerException here with this message.
        Objects.requireNonNull(provideThreadLogger, "Cannot return null from a non-@Nullable @Provides method");
        return provideThreadLogger;
    }
}
