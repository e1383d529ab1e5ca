/*
 * Dagger factory that builds a new SsoFailedPresenterImpl on each get(), passing it the
 * LogoutEverywhere instance from its single provider.
 */
package app.dialog.presenter;

import app.logout.v0.LogoutEverywhere;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogPresenterFactory implements Factory {
    public final Provider<LogoutEverywhere> holderProvider;

    public DialogPresenterFactory(Provider<LogoutEverywhere> holderProvider) {
        this.holderProvider = holderProvider;
    }

    @Override
    public Object get() {
        return new SsoFailedPresenterImpl(this.holderProvider.get());
    }
}
