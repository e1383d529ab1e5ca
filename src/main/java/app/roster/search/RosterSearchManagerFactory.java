/*
 * Dagger factory that builds a new RosterSearchManager from an EmptyExtension and a t0 on every
 * get() call; ProfileFactory and ViewModelFactory both depend on this type.
 */
package app.roster.search;

import app.search.extension.empty.EmptyExtension;

import dagger.internal.Factory;

import javax.inject.Provider;

import xmpp.reconnect.t0;

public final class RosterSearchManagerFactory implements Factory {
    public final Provider<EmptyExtension> contextProvider;
    public final Provider<t0> timeProvider;

    public RosterSearchManagerFactory(Provider<EmptyExtension> context, Provider<t0> time) {
        this.contextProvider = context;
        this.timeProvider = time;
    }

    @Override
    public Object get() {
        EmptyExtension context = this.contextProvider.get();
        t0 time = this.timeProvider.get();
        return new RosterSearchManager(context, time);
    }
}
