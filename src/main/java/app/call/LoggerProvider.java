/*
 * Dagger factory that hands out the FileLogger from its provider unchanged, throwing
 * NullPointerException with a fixed message if that provider gives null.
 */
package app.call;

import java.util.Objects;

import app.log.FileLogger;

public final class LoggerProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<FileLogger> fileLoggerProvider;
    public final AppModule module;

    public LoggerProvider(AppModule module, javax.inject.Provider<FileLogger> fileLoggerProvider) {
        this.module = module;
        this.fileLoggerProvider = fileLoggerProvider;
    }

    @Override
    public Object get() {
        FileLogger provideLogger = this.fileLoggerProvider.get();
        Objects.requireNonNull(provideLogger, "Cannot return null from a non-@Nullable @Provides method");
        return provideLogger;
    }
}
