/*
 * Configures Firebase Crashlytics as a side effect of providing the CrashlyticsReporter held by a
 * CrashReporterHolder. It tags reports with the hardware id and the firmware display string. It
 * then subscribes a CrashUserInfoUpdater and a CrashUpdateErrorHandler to the reporter's contact
 * observable. Every call repeats these steps, adding one more subscription each time.
 */
package app.crash;

import android.os.Build;

import java.util.Objects;

public final class CrashlyticsInitializerFactory implements dagger.internal.Factory {
    public final CrashReportingConstants moduleInstance;
    public final javax.inject.Provider<CrashReporterHolder> crashReporterFactoryProvider;

    public CrashlyticsInitializerFactory(CrashReportingConstants moduleInstance, javax.inject.Provider<CrashReporterHolder> crashReporterFactoryProvider) {
        this.moduleInstance = moduleInstance;
        this.crashReporterFactoryProvider = crashReporterFactoryProvider;
    }

    @Override
    public Object get() {
        CrashReportingConstants module = this.moduleInstance;
        CrashReporterHolder crashReporterHolder = this.crashReporterFactoryProvider.get();
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(crashReporterHolder, "crashReporterFactory");
        CrashlyticsReporter reporter = crashReporterHolder.reporter;
        Objects.requireNonNull(reporter);
        // getInstance returns the process-wide Crashlytics instance, so the custom keys set below
        // apply to later crash reports.
        com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(crashlytics, "FirebaseCrashlytics.getInstance()");
        // Setting a key that already exists replaces its value, so repeated calls overwrite rather
        // than duplicate the hardware id.
        crashlytics.setCustomKey("Hardware Id", reporter.deviceInformation.getHardwareId());
        Objects.requireNonNull(reporter.deviceInformation);
        // Build.DISPLAY is the Android build display string, stored under the Firmware key.
        String firmware = Build.DISPLAY;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firmware, "Build.DISPLAY");
        crashlytics.setCustomKey("Firmware", firmware);
        // Emissions go to a CrashUserInfoUpdater bound to this Crashlytics instance, and errors go
        // to a CrashUpdateErrorHandler that receives the reporter.
        reporter.contactService.getContactObservable().subscribe(new CrashUserInfoUpdater(crashlytics), new CrashUpdateErrorHandler(reporter));
        CrashlyticsReporter providedReporter = crashReporterHolder.reporter;
        // Reads the holder's field again and fails with the standard Dagger message if it is null,
        // instead of returning null to the graph.
        Objects.requireNonNull(providedReporter, "Cannot return null from a non-@Nullable @Provides method");
        return providedReporter;
    }
}
