/*
 * Supplies the number of processors available to the JVM as a boxed Integer. Each get fetches a
 * DeviceInformation and null-checks it and the module before it reads the count.
 */
package app.handlers;

import app.device.network.DeviceInformation;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ProcessorCountProvider implements Factory {
    public final AppModule module;
    public final Provider<DeviceInformation> dependencyProvider;

    public ProcessorCountProvider(AppModule appModule, Provider<DeviceInformation> deviceInformationProvider) {
        this.module = appModule;
        this.dependencyProvider = deviceInformationProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        DeviceInformation deviceInformation = (DeviceInformation) this.dependencyProvider.get();
        Objects.requireNonNull(appModule);
        Objects.requireNonNull(deviceInformation);
        // The count is read fresh on each call; the runtime reports at least one, and the value
        // may change while the process runs.
        return Integer.valueOf(Runtime.getRuntime().availableProcessors());
    }
}
