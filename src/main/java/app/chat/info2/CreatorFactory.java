/*
 * Hands out ComponentFactory instances for injection. get() does not call its providers; it passes
 * the nine providers themselves on, so their values are read later, each time
 * ComponentFactory.create() runs. The constructor stores the providers without checks, and the
 * null checks happen in the ComponentFactory constructor each time get() builds one.
 */
package app.chat.info2;

import app.apps.AppIconResolver;
import app.roster.search.AvatarUriUtils;
import app.chat.visible.LastVisibleConversationHolder;
import app.directory.roster.model.DirectoryTypeMapper;
import app.directory.ui.SelectionState;
import app.di.autofactory.DirectoryActionMapper;
import app.placements.PlacementItemsMap;
import app.phone.PhoneNumberTransformer;
import javax.inject.Provider;

public final class CreatorFactory implements dagger.internal.Factory {
    public final Provider<AppIconResolver> actionHandlerProvider;
    public final Provider<LastVisibleConversationHolder> cacheProvider;
    public final Provider<PhoneNumberTransformer> configProvider;
    public final Provider<SelectionState> eventBusProvider;
    public final Provider<AvatarUriUtils> fragmentProvider;
    public final Provider<DirectoryTypeMapper> navigatorProvider;
    public final Provider<PlacementItemsMap> placementItemsProvider;
    public final Provider<DirectoryActionMapper> repositoryProvider;
    public final Provider<ChatInfoResources> stateStoreProvider;

    /**
     * Stores the providers only. A null here is not detected until get() passes it to
     * ComponentFactory, which then throws with that provider's 1-based index.
     */
    public CreatorFactory(Provider<AvatarUriUtils> fragmentProvider, Provider<ChatInfoResources> stateStoreProvider, Provider<DirectoryActionMapper> repositoryProvider, Provider<LastVisibleConversationHolder> cacheProvider, Provider<DirectoryTypeMapper> navigatorProvider, Provider<SelectionState> eventBusProvider, Provider<PhoneNumberTransformer> configProvider, Provider<AppIconResolver> actionHandlerProvider, Provider<PlacementItemsMap> placementItemsProvider) {
        this.fragmentProvider = fragmentProvider;
        this.stateStoreProvider = stateStoreProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.navigatorProvider = navigatorProvider;
        this.eventBusProvider = eventBusProvider;
        this.configProvider = configProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.placementItemsProvider = placementItemsProvider;
    }

    /**
     * A named shortcut for the constructor, with the same parameter order.
     */
    public static CreatorFactory create(Provider<AvatarUriUtils> fragmentProvider, Provider<ChatInfoResources> stateStoreProvider, Provider<DirectoryActionMapper> repositoryProvider, Provider<LastVisibleConversationHolder> cacheProvider, Provider<DirectoryTypeMapper> navigatorProvider, Provider<SelectionState> eventBusProvider, Provider<PhoneNumberTransformer> configProvider, Provider<AppIconResolver> actionHandlerProvider, Provider<PlacementItemsMap> placementItemsProvider) {
        return new CreatorFactory(fragmentProvider, stateStoreProvider, repositoryProvider, cacheProvider, navigatorProvider, eventBusProvider, configProvider, actionHandlerProvider, placementItemsProvider);
    }

    @Override
    public Object get() {
        // Every get() makes a new ComponentFactory, but all of them share these same providers.
        // The parameter order here must match ComponentFactory's constructor; for example
        // stateStoreProvider lands in the second slot and is checked there as index 2.
        return new ComponentFactory(this.fragmentProvider, this.stateStoreProvider, this.repositoryProvider, this.cacheProvider, this.navigatorProvider, this.eventBusProvider, this.configProvider, this.actionHandlerProvider, this.placementItemsProvider);
    }
}
