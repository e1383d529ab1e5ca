/*
 * Assembles a PatientDetailsModel from ten providers, resolving each at get() time and passing
 * them positionally to its constructor. The inputs include a PatientInboxStream, a
 * RosterDependencies and the screen's PatientDetailsArguments, which other factories in this
 * package also construct or expose. Whether the model shares those instances with other consumers
 * depends on their providers. Each call yields a new model.
 */
package app.patient.workspace;

import app.apps.ChatInfoAppsSource;
import app.chat.ChatInfoListBuilder;
import app.chat.info2.ChatInfoSource;
import app.connectivity.ConnectionStateSource;
import app.directory.subheader.SubheaderStateStore;
import app.placements.PlacementItemsMap;
import app.settings.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatStateViewProvider implements Factory {
    /**
     * Field names do not reflect their contents: stateProvider is the apps source,
     * navigatorProvider carries PatientDetailsArguments and qualifierProvider a
     * ChatInfoListBuilder. Use the generic types.
     */
    public final Provider<ChatInfoAppsSource> stateProvider;
    public final Provider<ChatInfoSource> resourceProvider;
    public final Provider<PatientInboxStream> repositoryProvider;
    public final Provider<RosterDependencies> stateHolderProvider;
    public final Provider<PatientDetailsArguments> navigatorProvider;
    public final Provider<ConnectionStateSource> settingsProvider;
    public final Provider<SubheaderStateStore> schedulerProvider;
    public final Provider<SettingsStore> clockProvider;
    public final Provider<PlacementItemsMap> statusProvider;
    public final Provider<ChatInfoListBuilder> qualifierProvider;

    public ChatStateViewProvider(Provider<ChatInfoAppsSource> provider, Provider<ChatInfoSource> provider2, Provider<PatientInboxStream> provider3, Provider<RosterDependencies> provider4, Provider<PatientDetailsArguments> provider5, Provider<ConnectionStateSource> provider6, Provider<SubheaderStateStore> provider7, Provider<SettingsStore> provider8, Provider<PlacementItemsMap> provider9, Provider<ChatInfoListBuilder> provider10) {
        this.stateProvider = provider;
        this.resourceProvider = provider2;
        this.repositoryProvider = provider3;
        this.stateHolderProvider = provider4;
        this.navigatorProvider = provider5;
        this.settingsProvider = provider6;
        this.schedulerProvider = provider7;
        this.clockProvider = provider8;
        this.statusProvider = provider9;
        this.qualifierProvider = provider10;
    }

    @Override
    public Object get() {
        // Providers run left to right, so a failure in one leaves the later ones uncalled and no
        // model is built.
        return new PatientDetailsModel(this.stateProvider.get(), this.resourceProvider.get(), this.repositoryProvider.get(), this.stateHolderProvider.get(), this.navigatorProvider.get(), this.settingsProvider.get(), this.schedulerProvider.get(), this.clockProvider.get(), this.statusProvider.get(), this.qualifierProvider.get());
    }
}
