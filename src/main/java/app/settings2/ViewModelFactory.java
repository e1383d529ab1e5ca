package app.settings2;

import app.device.network.DeviceInformation;
import n1.a.c;
import r1.a.a;

/**
 * Creates a VersionHelper from the device information present on each get().
 */
public final class ViewModelFactory implements c {
    public final a<DeviceInformation> deviceInformationProvider;

    public ViewModelFactory(a<DeviceInformation> deviceInformationProvider) {
        this.deviceInformationProvider = deviceInformationProvider;
    }

    @Override
    public Object get() {
        return new VersionHelper(this.deviceInformationProvider.get());
    }
}
