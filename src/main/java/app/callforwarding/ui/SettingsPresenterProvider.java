package app.callforwarding.ui;

import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new CallForwardingPresenter from the SettingsStore and the
 * forwarding dialog view.
 */
public final class SettingsPresenterProvider implements Factory<CallForwardingPresenter> {

    public final Provider<SettingsStore> settingsProvider;

    public final Provider<ForwardingDialogView> dialogViewProvider;

    public SettingsPresenterProvider(Provider<SettingsStore> settingsProvider,
                                     Provider<ForwardingDialogView> dialogViewProvider) {
        this.settingsProvider = settingsProvider;
        this.dialogViewProvider = dialogViewProvider;
    }

    @Override // javax.inject.Provider
    public CallForwardingPresenter get() {
        // Settings come first and the dialog view second, and both are resolved anew on every get.
        return new CallForwardingPresenter(
                this.settingsProvider.get(), this.dialogViewProvider.get());
    }
}
