/*
 * Creates a LoggingUncaughtExceptionHandler from an UncaughtExceptionHandler and a Logger2. The
 * handler is of the type DefaultExceptionHandlerFactory provides.
 */
package app.crash;

import app.log.Logger2;

public final class ExceptionHandlerFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Logger2> configProvider;
    public final javax.inject.Provider<Thread.UncaughtExceptionHandler> handlerProvider;

    public ExceptionHandlerFactory(javax.inject.Provider<Thread.UncaughtExceptionHandler> handlerProvider, javax.inject.Provider<Logger2> configProvider) {
        this.handlerProvider = handlerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // A new handler is built per call, with the handler provider resolved before the logger.
        return new LoggingUncaughtExceptionHandler(this.handlerProvider.get(), this.configProvider.get());
    }
}
