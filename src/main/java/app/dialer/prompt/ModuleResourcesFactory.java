/*
 * Dagger factory that wraps the Android Resources from its provider in a new PromptResources on
 * every get(). That is the type ModulePresenterFactory consumes.
 */
package app.dialer.prompt;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleResourcesFactory implements Factory {
    public final Provider<Resources> resourcesProvider;

    public ModuleResourcesFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new PromptResources(this.resourcesProvider.get());
    }
}
