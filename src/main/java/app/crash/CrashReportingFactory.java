/*
 * Builds a CrashlyticsReporter from the local contact service, device information and a Logger2,
 * each taken from its provider.
 */
package app.crash;

import app.contact.cache.LocalContactService;
import app.device.network.DeviceInformation;
import app.log.Logger2;

public final class CrashReportingFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<DeviceInformation> clientProvider;
    public final javax.inject.Provider<Logger2> configProvider;
    public final javax.inject.Provider<LocalContactService> dataProvider;

    public CrashReportingFactory(javax.inject.Provider<LocalContactService> dataProvider, javax.inject.Provider<DeviceInformation> clientProvider, javax.inject.Provider<Logger2> configProvider) {
        this.dataProvider = dataProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // A new reporter is built per call. It exposes the deviceInformation and contactService
        // fields that CrashlyticsInitializerFactory reads when configuring Crashlytics.
        return new CrashlyticsReporter(this.dataProvider.get(), this.clientProvider.get(), this.configProvider.get());
    }
}
