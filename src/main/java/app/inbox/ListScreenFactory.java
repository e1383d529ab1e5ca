/*
 * Assembles an InboxRowFactory from eleven dependencies, each taken from its own provider only
 * when get() runs, so building the factory resolves nothing. Several inputs are types built by
 * sibling factories: ConversationUiHelper from ResourceBundleFactory, ContactDependencies from
 * FeedFactory and LocalContactDependencies from ServiceFactory. FeedFactory and ServiceFactory
 * also take ConversationUiHelper, so one get() here reaches that binding through three paths, and
 * whether they see one instance depends on its scoping. The finished InboxRowFactory is what
 * SyncTaskFactory's serviceProvider passes into InboxDependencies. create() is a static
 * alternative to the constructor.
 */
package app.inbox;

import app.datetime.RelativeDateFormatter;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.inbox.action.ActionItemFactory;
import app.conversation.list.MissedDeclinedCallsList;
import app.chat.multiselect.MultiSelectCalculator;
import app.chat.multiselect.SelectionTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListScreenFactory implements Factory<InboxRowFactory> {
    public final Provider<LocalContactService> storeProvider;
    public final Provider<RelativeDateFormatter> clientProvider;
    public final Provider<ConversationUiHelper> contextProvider;
    /**
     * Yields the ContactDependencies type that FeedFactory builds.
     */
    public final Provider<ContactDependencies> cartProvider;
    /**
     * Yields the LocalContactDependencies type that ServiceFactory builds.
     */
    public final Provider<LocalContactDependencies> accountProvider;
    public final Provider<SelectionTracker> tokenProvider;
    public final Provider<ContactRepository> filterProvider;
    public final Provider<MultiSelectCalculator> rulesProvider;
    public final Provider<ActionItemFactory> routeProvider;
    public final Provider<MissedDeclinedCallsList> sessionStoreProvider;
    public final Provider<ConversationRepository> logProvider;

    public ListScreenFactory(Provider<LocalContactService> storeProvider, Provider<RelativeDateFormatter> clientProvider, Provider<ConversationUiHelper> contextProvider, Provider<ContactDependencies> cartProvider, Provider<LocalContactDependencies> accountProvider, Provider<SelectionTracker> tokenProvider, Provider<ContactRepository> filterProvider, Provider<MultiSelectCalculator> rulesProvider, Provider<ActionItemFactory> routeProvider, Provider<MissedDeclinedCallsList> sessionStoreProvider, Provider<ConversationRepository> logProvider) {
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.cartProvider = cartProvider;
        this.accountProvider = accountProvider;
        this.tokenProvider = tokenProvider;
        this.filterProvider = filterProvider;
        this.rulesProvider = rulesProvider;
        this.routeProvider = routeProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.logProvider = logProvider;
    }

    /**
     * Takes the same eleven providers in the same order as the constructor and forwards them
     * unchanged; a new dependency must be added to both signatures at the same position.
     */
    public static ListScreenFactory create(Provider<LocalContactService> storeProvider, Provider<RelativeDateFormatter> clientProvider, Provider<ConversationUiHelper> contextProvider, Provider<ContactDependencies> cartProvider, Provider<LocalContactDependencies> accountProvider, Provider<SelectionTracker> tokenProvider, Provider<ContactRepository> filterProvider, Provider<MultiSelectCalculator> rulesProvider, Provider<ActionItemFactory> routeProvider, Provider<MissedDeclinedCallsList> sessionStoreProvider, Provider<ConversationRepository> logProvider) {
        return new ListScreenFactory(storeProvider, clientProvider, contextProvider, cartProvider, accountProvider, tokenProvider, filterProvider, rulesProvider, routeProvider, sessionStoreProvider, logProvider);
    }

    @Override
    public InboxRowFactory get() {
        // Arguments are passed positionally in field order and evaluated left to right, so a
        // provider that throws stops the later ones from being asked and no InboxRowFactory is
        // returned.
        return new InboxRowFactory(this.storeProvider.get(), this.clientProvider.get(), this.contextProvider.get(), this.cartProvider.get(), this.accountProvider.get(), this.tokenProvider.get(), this.filterProvider.get(), this.rulesProvider.get(), this.routeProvider.get(), this.sessionStoreProvider.get(), this.logProvider.get());
    }
}
