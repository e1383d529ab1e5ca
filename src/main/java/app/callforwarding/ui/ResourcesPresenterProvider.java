package app.callforwarding.ui;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that wraps the Resources in a new ForwardingResources on every get.
 */
public final class ResourcesPresenterProvider implements Factory<ForwardingResources> {

    public final Provider<Resources> resourcesProvider;

    public ResourcesPresenterProvider(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override // javax.inject.Provider
    public ForwardingResources get() {
        return new ForwardingResources(this.resourcesProvider.get());
    }
}
