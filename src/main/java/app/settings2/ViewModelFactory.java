/*
 * Dagger factory that builds a new VersionHelper from the DeviceInformation its provider supplies,
 * resolving that provider again on every get call.
 */
package app.settings2;

import app.device.network.DeviceInformation;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
    public final Provider<DeviceInformation> deviceInformationProvider;

    public ViewModelFactory(Provider<DeviceInformation> deviceInformationProvider) {
        this.deviceInformationProvider = deviceInformationProvider;
    }

    @Override
    public Object get() {
        return new VersionHelper(this.deviceInformationProvider.get());
    }
}
