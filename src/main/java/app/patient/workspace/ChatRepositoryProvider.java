/*
 * Constructs a PatientInboxStream from five providers on each get(), passing their values in
 * constructor order. No instance is kept between calls.
 */
package app.patient.workspace;

import app.chat.info2.ChatInfoResources;
import app.conversation.list.InboxSelectionSync;
import app.inbox.InboxRowFactory;
import app.settings.MessagingAvailability;
import app.settings.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatRepositoryProvider implements Factory {
    /**
     * Names and types diverge here: stateProvider holds ChatInfoResources, clockProvider a
     * SettingsStore and stateHolderProvider an InboxRowFactory.
     */
    public final Provider<ChatInfoResources> stateProvider;
    public final Provider<InboxSelectionSync> sessionProvider;
    public final Provider<SettingsStore> clockProvider;
    public final Provider<MessagingAvailability> settingsProvider;
    public final Provider<InboxRowFactory> stateHolderProvider;

    public ChatRepositoryProvider(Provider<ChatInfoResources> provider, Provider<InboxSelectionSync> provider2, Provider<SettingsStore> provider3, Provider<MessagingAvailability> provider4, Provider<InboxRowFactory> provider5) {
        this.stateProvider = provider;
        this.sessionProvider = provider2;
        this.clockProvider = provider3;
        this.settingsProvider = provider4;
        this.stateHolderProvider = provider5;
    }

    @Override
    public Object get() {
        // Providers are called left to right, so an exception in one prevents the later ones from
        // running.
        return new PatientInboxStream(this.stateProvider.get(), this.sessionProvider.get(), this.clockProvider.get(), this.settingsProvider.get(), this.stateHolderProvider.get());
    }
}
