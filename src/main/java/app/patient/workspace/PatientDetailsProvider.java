/*
 * Creates a PatientWorkspacePagerAdapter from a FragmentManager, the screen's
 * PatientDetailsArguments and a ChatThreadSource, drawing each from its provider on every get().
 */
package app.patient.workspace;

import app.directory.roster.model.ChatThreadSource;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PatientDetailsProvider implements Factory {
    /**
     * Holds the FragmentManager provider for the adapter's first argument. Each get() builds a
     * separate adapter from whatever manager the provider returns.
     */
    public final Provider<FragmentManager> resourcesProvider;
    public final Provider<PatientDetailsArguments> stateProvider;
    public final Provider<ChatThreadSource> handlerProvider;

    public PatientDetailsProvider(Provider<FragmentManager> provider, Provider<PatientDetailsArguments> provider2, Provider<ChatThreadSource> provider3) {
        this.resourcesProvider = provider;
        this.stateProvider = provider2;
        this.handlerProvider = provider3;
    }

    @Override
    public Object get() {
        return new PatientWorkspacePagerAdapter(this.resourcesProvider.get(), this.stateProvider.get(), this.handlerProvider.get());
    }
}
