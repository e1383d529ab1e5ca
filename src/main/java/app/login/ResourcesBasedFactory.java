/*
 * Supplies a ResourceProvider built from Android Resources and DeviceInformation. Both are taken
 * from their providers on every get() call, so each call yields a fresh ResourceProvider wrapping
 * whatever those providers return.
 */
package app.login;

import android.content.res.Resources;

import app.device.network.DeviceInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesBasedFactory implements Factory<ResourceProvider> {

    public final Provider<Resources> resourcesProvider;
    public final Provider<DeviceInformation> deviceInformationProvider;

    public ResourcesBasedFactory(Provider<Resources> resourcesProvider, Provider<DeviceInformation> deviceInformationProvider) {
        this.resourcesProvider = resourcesProvider;
        this.deviceInformationProvider = deviceInformationProvider;
    }

    @Override
    public ResourceProvider get() {
        return new ResourceProvider(this.resourcesProvider.get(), this.deviceInformationProvider.get());
    }
}
