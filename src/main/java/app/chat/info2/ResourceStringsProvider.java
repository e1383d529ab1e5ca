/*
 * Wraps the Android Resources obtained from the injected provider in a new ChatInfoResources on
 * every get() call, with no caching between calls.
 */
package app.chat.info2;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceStringsProvider implements Factory {
    public final Provider<Resources> resourcesProvider;

    public ResourceStringsProvider(Provider<Resources> resources) {
        this.resourcesProvider = resources;
    }

    @Override
    public Object get() {
        return new ChatInfoResources(this.resourcesProvider.get());
    }
}
