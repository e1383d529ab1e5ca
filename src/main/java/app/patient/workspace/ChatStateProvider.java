/*
 * Builds a RosterDependencies from five providers on every get(), including a RosterActionBuilder
 * and a PatientRosterSearcher, and passes the values in constructor order.
 */
package app.patient.workspace;

import app.chat.info2.ChatInfoResources;
import app.directory3.DirectorySelection;
import app.directory3.PatientRosterSearcher;
import app.roster.search.RosterSearchRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatStateProvider implements Factory {
    /**
     * Names do not track types: stateProvider holds ChatInfoResources, userProvider a
     * DirectorySelection, itemProvider a RosterActionBuilder and networkProvider a
     * RosterSearchRepository.
     */
    public final Provider<ChatInfoResources> stateProvider;
    public final Provider<DirectorySelection> userProvider;
    public final Provider<RosterActionBuilder> itemProvider;
    public final Provider<RosterSearchRepository> networkProvider;
    public final Provider<PatientRosterSearcher> sessionProvider;

    public ChatStateProvider(Provider<ChatInfoResources> provider, Provider<DirectorySelection> provider2, Provider<RosterActionBuilder> provider3, Provider<RosterSearchRepository> provider4, Provider<PatientRosterSearcher> provider5) {
        this.stateProvider = provider;
        this.userProvider = provider2;
        this.itemProvider = provider3;
        this.networkProvider = provider4;
        this.sessionProvider = provider5;
    }

    @Override
    public Object get() {
        // Each call draws values from the providers in left-to-right order, and no result is
        // cached.
        return new RosterDependencies(this.stateProvider.get(), this.userProvider.get(), this.itemProvider.get(), this.networkProvider.get(), this.sessionProvider.get());
    }
}
