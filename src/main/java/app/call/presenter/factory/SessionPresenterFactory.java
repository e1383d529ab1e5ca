/*
 * Dagger factory that wraps the RandomSource from its provider in a new WaveformRandomHolder on
 * each get(). That holder type is the fifth input of CallPresenterFactory.
 */
package app.call.presenter.factory;

import app.util.RandomSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionPresenterFactory implements Factory {
    public final Provider<RandomSource> sessionProvider;

    public SessionPresenterFactory(Provider<RandomSource> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new WaveformRandomHolder(this.sessionProvider.get());
    }
}
