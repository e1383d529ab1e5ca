/*
 * Dagger factory that creates a new CallForwardingFeature on every get. It passes in the
 * SettingsStore, which is resolved from its provider at that moment.
 */
package app.callforwarding;

import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VibrationModule implements Factory<CallForwardingFeature> {
    public final Provider<SettingsStore> systemServicesProvider;

    public VibrationModule(Provider<SettingsStore> systemServicesProvider) {
        this.systemServicesProvider = systemServicesProvider;
    }

    @Override // javax.inject.Provider
    public CallForwardingFeature get() {
        return new CallForwardingFeature(this.systemServicesProvider.get());
    }
}
