package app.callforwarding.ui;

import com.syvario.uc.callForwarding.ui.CallForwardingAddNumberActivity;

import dagger.internal.Factory;

import java.util.Objects;

/**
 * Exposes the presenter's current view as the CallForwardingAddNumberActivity binding.
 */
public final class CallForwardingActivityProvider implements Factory<CallForwardingAddNumberActivity> {
    public final CallForwardingAddNumberPresenter module;

    public CallForwardingActivityProvider(CallForwardingAddNumberPresenter callForwardingAddNumberPresenter) {
        this.module = callForwardingAddNumberPresenter;
    }

    @Override // javax.inject.Provider
    public CallForwardingAddNumberActivity get() {
        CallForwardingAddNumberActivity callForwardingAddNumberActivity = this.module.getView();
        // The view is read at the moment get is called. Calling get before the presenter holds a
        // view throws NullPointerException.
        Objects.requireNonNull(callForwardingAddNumberActivity, "Cannot return null from a non-@Nullable @Provides method");
        return callForwardingAddNumberActivity;
    }
}
