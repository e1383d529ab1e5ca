/*
 * Wraps the CrashlyticsReporter from its provider in a new CrashReporterHolder, whose reporter
 * field CrashlyticsInitializerFactory later reads.
 */
package app.crash;

public final class CrashReporterFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<CrashlyticsReporter> reporterProvider;

    public CrashReporterFactory(javax.inject.Provider<CrashlyticsReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    @Override
    public Object get() {
        return new CrashReporterHolder(this.reporterProvider.get());
    }
}
