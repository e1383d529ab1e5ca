package app.callforwarding.ui;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Binds CallForwardingPresenter through the add-number presenter module. It returns the injected
 * presenter unchanged after checking for null.
 */
public final class CallForwardingPresenterProvider implements Factory<CallForwardingPresenter> {
    public final CallForwardingAddNumberPresenter module;
    public final Provider<CallForwardingPresenter> presenterProvider;

    public CallForwardingPresenterProvider(CallForwardingAddNumberPresenter callForwardingAddNumberPresenter, Provider<CallForwardingPresenter> presenterProvider) {
        this.module = callForwardingAddNumberPresenter;
        this.presenterProvider = presenterProvider;
    }

    @Override // javax.inject.Provider
    public CallForwardingPresenter get() {
        // The presenter is fetched first, so the module check and the parameter check both run on
        // every call.
        CallForwardingPresenter presenter = this.presenterProvider.get();
        Objects.requireNonNull(this.module);
        // Throws when the provider returns null, so callers never receive a null presenter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }
}
