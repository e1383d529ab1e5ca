package app.crash;

/**
 * Wraps the reporter in a new CrashReporterHolder each time get() is called.
 */
public final class CrashReporterFactory implements n1.a.c {
    public final r1.a.a<CrashlyticsReporter> reporterProvider;

    public CrashReporterFactory(r1.a.a<CrashlyticsReporter> reporterProvider) {
        this.reporterProvider = reporterProvider;
    }

    @Override
    public Object get() {
        return new CrashReporterHolder(this.reporterProvider.get());
    }
}
