/*
 * Assembles a ChatInfoDependencies3 from six providers, fetching each at get() time and passing
 * the values positionally. Every call yields a new instance.
 */
package app.chat.info2;

import app.chat.multiselect.MultiSelectCalculator;
import app.chat.muc.ConversationContextRepository;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.placements.PlacementItemsMap;
import app.util.DateParser;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionStateProvider implements Factory {
    /**
     * Field names such as configSource and sessionSource do not match their types
     * (MultiSelectCalculator and DateParser). The generic type decides which constructor slot each
     * provider fills.
     */
    public final Provider<MultiSelectCalculator> configSource;
    public final Provider<LocalContactService> tagStore;
    public final Provider<ConversationRepository> threadRepository;
    public final Provider<DateParser> sessionSource;
    public final Provider<PlacementItemsMap> participantStore;
    public final Provider<ConversationContextRepository> statusSource;

    public SessionStateProvider(Provider<MultiSelectCalculator> provider, Provider<LocalContactService> provider2, Provider<ConversationRepository> provider3, Provider<DateParser> provider4, Provider<PlacementItemsMap> provider5, Provider<ConversationContextRepository> provider6) {
        this.configSource = provider;
        this.tagStore = provider2;
        this.threadRepository = provider3;
        this.sessionSource = provider4;
        this.participantStore = provider5;
        this.statusSource = provider6;
    }

    @Override
    public Object get() {
        // Providers are called left to right, so a failing dependency stops the later ones from
        // being created and no instance is returned.
        return new ChatInfoDependencies3(this.configSource.get(), this.tagStore.get(), this.threadRepository.get(), this.sessionSource.get(), this.participantStore.get(), this.statusSource.get());
    }
}
