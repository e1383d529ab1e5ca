/*
 * Returns the LateSsoLogoutPresenterImpl from its provider as the module's binding, once the
 * LateSsoLogoutModule and the presenter have both been null-checked. The module is held only for
 * that check.
 */
package app.dialog.model;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DialogModelProvider implements Factory {
    public final LateSsoLogoutModule factory;
    public final Provider<LateSsoLogoutPresenterImpl> modelProvider;

    public DialogModelProvider(LateSsoLogoutModule lateSsoLogoutModule, Provider<LateSsoLogoutPresenterImpl> modelProvider) {
        this.factory = lateSsoLogoutModule;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        LateSsoLogoutModule lateSsoLogoutModule = this.factory;
        LateSsoLogoutPresenterImpl presenter = this.modelProvider.get();
        Objects.requireNonNull(lateSsoLogoutModule);
        // A null presenter throws with the parameter name "presenter", so a failing provider shows
        // up here rather than later at the injection site.
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        return presenter;
    }
}
