package app.crash;

import app.contact.cache.LocalContactService;
import app.device.network.DeviceInformation;
import app.log.Logger2;

/**
 * Builds a CrashlyticsReporter from the contact service, device information and logger.
 */
public final class CrashReportingFactory implements n1.a.c {
    public final r1.a.a<DeviceInformation> clientProvider;
    public final r1.a.a<Logger2> configProvider;
    public final r1.a.a<LocalContactService> dataProvider;

    public CrashReportingFactory(r1.a.a<LocalContactService> dataProvider, r1.a.a<DeviceInformation> clientProvider, r1.a.a<Logger2> configProvider) {
        this.dataProvider = dataProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // The contact service comes first in the argument list, even though its field is declared
        // last.
        return new CrashlyticsReporter(this.dataProvider.get(), this.clientProvider.get(), this.configProvider.get());
    }
}
