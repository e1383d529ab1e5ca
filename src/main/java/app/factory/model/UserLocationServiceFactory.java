/*
 * Creates a new UserLocationService on each get() from a location repository, device information
 * and a logger.
 */
package app.factory.model;

import app.device.network.DeviceInformation;
import app.log.Logger2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserLocationServiceFactory implements Factory<UserLocationService> {
    public final Provider<UserLocationRepository> userLocationRepositoryProvider;
    public final Provider<DeviceInformation> deviceInformationProvider;
    public final Provider<Logger2> loggerProvider;

    public UserLocationServiceFactory(Provider<UserLocationRepository> userLocationRepositoryProvider,
                    Provider<DeviceInformation> deviceInformationProvider, Provider<Logger2> loggerProvider) {
        this.userLocationRepositoryProvider = userLocationRepositoryProvider;
        this.deviceInformationProvider = deviceInformationProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public UserLocationService get() {
        // The repository comes from a provider of the type UserLocationRepositoryFactory builds,
        // and it is resolved once per call. The service and repository therefore share a lifetime
        // across calls only if that provider returns a cached instance.
        return new UserLocationService(userLocationRepositoryProvider.get(), deviceInformationProvider.get(), loggerProvider.get());
    }
}
