/*
 * Supplies the JVM's current default uncaught-exception handler, the handler type that
 * ExceptionHandlerFactory takes as input.
 */
package app.crash;

import java.util.Objects;

public final class DefaultExceptionHandlerFactory implements dagger.internal.Factory {
    public final CrashReportingConstants moduleInstance;

    public DefaultExceptionHandlerFactory(CrashReportingConstants moduleInstance) {
        this.moduleInstance = moduleInstance;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(this.moduleInstance);
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Throws when no default handler is installed at the time of the call, so a null handler
        // never leaves this factory.
        kotlin.jvm.internal.Intrinsics.checkNotNull(defaultUncaughtExceptionHandler);
        return defaultUncaughtExceptionHandler;
    }
}
