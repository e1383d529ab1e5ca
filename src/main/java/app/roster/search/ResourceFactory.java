/*
 * Dagger factory that wraps Android Resources and a Logger2 in a new ResourceWrapper on every
 * get() call.
 */
package app.roster.search;

import android.content.res.Resources;

import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceFactory implements Factory {
    public final Provider<Resources> resourcesProvider;
    /**
     * Supplies the Logger2, which the wrapper receives as its second argument.
     */
    public final Provider<Logger2> settingsProvider;

    public ResourceFactory(Provider<Resources> resources, Provider<Logger2> settings) {
        this.resourcesProvider = resources;
        this.settingsProvider = settings;
    }

    @Override
    public Object get() {
        Resources resources = this.resourcesProvider.get();
        Logger2 settings = this.settingsProvider.get();
        return new ResourceWrapper(resources, settings);
    }
}
