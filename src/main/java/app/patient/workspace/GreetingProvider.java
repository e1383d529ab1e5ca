/*
 * Creates a RosterActionBuilder from a RosterItemMapper and a DirectoryActionMapper on each get(),
 * fetching both at call time.
 */
package app.patient.workspace;

import app.directory3.RosterItemMapper;
import app.di.autofactory.DirectoryActionMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GreetingProvider implements Factory {
    /**
     * Holds the RosterItemMapper passed as the builder's first argument; entryProvider supplies
     * the second.
     */
    public final Provider<RosterItemMapper> threadProvider;
    public final Provider<DirectoryActionMapper> entryProvider;

    public GreetingProvider(Provider<RosterItemMapper> provider, Provider<DirectoryActionMapper> provider2) {
        this.threadProvider = provider;
        this.entryProvider = provider2;
    }

    @Override
    public Object get() {
        return new RosterActionBuilder(this.threadProvider.get(), this.entryProvider.get());
    }
}
