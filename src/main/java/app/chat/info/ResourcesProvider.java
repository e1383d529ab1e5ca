/*
 * Creates a new ColorResolver from the injected Resources on each get. DialogFactory and
 * NetworkFactory take ColorResolver providers.
 */
package app.chat.info;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesProvider
implements Factory<ColorResolver> {
    public final Provider<Resources> resources;

    public ResourcesProvider(Provider<Resources> resources) {
        this.resources = resources;
    }

    public ColorResolver get() {
        return new ColorResolver(this.resources.get());
    }
}
