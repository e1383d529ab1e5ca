package app.chat.info2;

import app.apps.AppIconResolver;
import app.roster.search.AvatarUriUtils;
import app.chat.visible.LastVisibleConversationHolder;
import app.core.model.DirectoryModel;
import app.directory.ui.SelectionState;
import app.directory.mapping.ActionMapper;
import app.placements.PlacementItemsMap;
import app.phone.PhoneNumberTransformer;
import r1.a.a;

/**
 * Provides a ComponentFactory that is handed the provider objects themselves, not their values.
 */
public final class CreatorFactory implements n1.a.c {
    public final a<AppIconResolver> actionHandlerProvider;
    public final a<LastVisibleConversationHolder> cacheProvider;
    public final a<PhoneNumberTransformer> configProvider;
    public final a<SelectionState> eventBusProvider;
    public final a<AvatarUriUtils> fragmentProvider;
    public final a<DirectoryModel> navigatorProvider;
    public final a<PlacementItemsMap> placementItemsProvider;
    public final a<ActionMapper> repositoryProvider;
    public final a<ChatInfoResources> stateStoreProvider;

    /**
     * Field names do not follow the types they hold, for example configProvider holds a
     * PhoneNumberTransformer, so wire by type.
     */
    public CreatorFactory(a<AvatarUriUtils> fragmentProvider, a<ChatInfoResources> stateStoreProvider, a<ActionMapper> repositoryProvider, a<LastVisibleConversationHolder> cacheProvider, a<DirectoryModel> navigatorProvider, a<SelectionState> eventBusProvider, a<PhoneNumberTransformer> configProvider, a<AppIconResolver> actionHandlerProvider, a<PlacementItemsMap> placementItemsProvider) {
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
     * Static helper equal to the constructor, with the same parameter order.
     */
    public static CreatorFactory create(a<AvatarUriUtils> fragmentProvider, a<ChatInfoResources> stateStoreProvider, a<ActionMapper> repositoryProvider, a<LastVisibleConversationHolder> cacheProvider, a<DirectoryModel> navigatorProvider, a<SelectionState> eventBusProvider, a<PhoneNumberTransformer> configProvider, a<AppIconResolver> actionHandlerProvider, a<PlacementItemsMap> placementItemsProvider) {
        return new CreatorFactory(fragmentProvider, stateStoreProvider, repositoryProvider, cacheProvider, navigatorProvider, eventBusProvider, configProvider, actionHandlerProvider, placementItemsProvider);
    }

    @Override
    public Object get() {
        // Passes the providers in ComponentFactory's constructor order. That constructor rejects a
        // null provider, so a null here fails at this get() call, while the providers' own values
        // are only read later, when create is called.
        return new ComponentFactory(this.fragmentProvider, this.stateStoreProvider, this.repositoryProvider, this.cacheProvider, this.navigatorProvider, this.eventBusProvider, this.configProvider, this.actionHandlerProvider, this.placementItemsProvider);
    }
}
