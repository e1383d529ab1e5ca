/*
 * Builds a WorkspaceResources from Android Resources and a TerminologyMapper on each get(),
 * fetching both from their providers at call time.
 */
package app.patient.workspace;

import android.content.res.Resources;

import app.terminology.TerminologyMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceStateProvider implements Factory {
    public final Provider<Resources> resourcesProvider;
    /**
     * Holds the TerminologyMapper provider, whose value is passed as the second constructor
     * argument.
     */
    public final Provider<TerminologyMapper> stringsProvider;

    public ResourceStateProvider(Provider<Resources> provider, Provider<TerminologyMapper> provider2) {
        this.resourcesProvider = provider;
        this.stringsProvider = provider2;
    }

    @Override
    public Object get() {
        return new WorkspaceResources(this.resourcesProvider.get(), this.stringsProvider.get());
    }
}
