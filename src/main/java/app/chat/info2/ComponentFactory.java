/*
 * Builds EndPickerModel instances on demand by combining nine values read from providers at call
 * time with a contact and a connected status passed by the caller. The providers are fixed at
 * construction and checked there. Each create() then calls every provider once, checks each result
 * and both arguments, and passes all eleven to the constructor in the same order. Nothing is
 * cached, so two create() calls can receive different provider values unless the providers
 * themselves share them.
 */
package app.chat.info2;

import app.apps.AppIconResolver;
import app.roster.search.AvatarUriUtils;
import app.chat.visible.LastVisibleConversationHolder;
import app.directory.roster.model.DirectoryTypeMapper;
import app.directory.ui.SelectionState;
import app.alerts.Contact;
import app.di.autofactory.DirectoryActionMapper;
import app.placements.PlacementItemsMap;
import app.phone.PhoneNumberTransformer;
import app.connectivity.ConnectedStatus;
import javax.inject.Provider;

/**
 * Assisted factory: it keeps nine providers and builds an EndPickerModel from them plus a
 * Contact and a ConnectedStatus given at call time.
 */
public final class ComponentFactory {
    public final Provider<PlacementItemsMap> configProvider;
    public final Provider<LastVisibleConversationHolder> conversationHolderProvider;
    public final Provider<DirectoryActionMapper> directoryActionMapperProvider;
    public final Provider<DirectoryTypeMapper> directoryStateProvider;
    public final Provider<SelectionState> eventBusProvider;
    public final Provider<AvatarUriUtils> fragmentProvider;
    public final Provider<AppIconResolver> loaderResolverProvider;
    public final Provider<PhoneNumberTransformer> metadataProvider;
    public final Provider<ChatInfoResources> stateProvider;

    /**
     * Each provider is checked before its field is set, using indexes 1 to 9 in the order of
     * create()'s constructor arguments, so a null provider fails construction and the error gives
     * that position.
     */
    public ComponentFactory(Provider<AvatarUriUtils> fragmentProvider, Provider<ChatInfoResources> stateProvider, Provider<DirectoryActionMapper> directoryActionMapperProvider, Provider<LastVisibleConversationHolder> conversationHolderProvider, Provider<DirectoryTypeMapper> directoryStateProvider, Provider<SelectionState> eventBusProvider, Provider<PhoneNumberTransformer> metadataProvider, Provider<AppIconResolver> loaderResolverProvider, Provider<PlacementItemsMap> configProvider) {
        checkNotNull(fragmentProvider, 1);
        this.fragmentProvider = fragmentProvider;
        checkNotNull(stateProvider, 2);
        this.stateProvider = stateProvider;
        checkNotNull(directoryActionMapperProvider, 3);
        this.directoryActionMapperProvider = directoryActionMapperProvider;
        checkNotNull(conversationHolderProvider, 4);
        this.conversationHolderProvider = conversationHolderProvider;
        checkNotNull(directoryStateProvider, 5);
        this.directoryStateProvider = directoryStateProvider;
        checkNotNull(eventBusProvider, 6);
        this.eventBusProvider = eventBusProvider;
        checkNotNull(metadataProvider, 7);
        this.metadataProvider = metadataProvider;
        checkNotNull(loaderResolverProvider, 8);
        this.loaderResolverProvider = loaderResolverProvider;
        checkNotNull(configProvider, 9);
        this.configProvider = configProvider;
    }

    /** Rejects a null factory argument, reporting its 1-based position. */
    public static <T> T checkNotNull(T reference, int index) {
        // Throws on null and otherwise returns the reference unchanged, so a caller can check and
        // assign in one step; the index appears only in the error message.
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + index);
        }
        return reference;
    }

    /**
     * Providers are called here rather than in the constructor, so each model receives the
     * providers' current values. Indexes 1 to 9 reuse the constructor's numbering for the provider
     * results, and 10 and 11 stand for the caller's two arguments.
     */
    public EndPickerModel create(Contact contact, ConnectedStatus connectedStatus) {
        AvatarUriUtils avatarUriUtils = this.fragmentProvider.get();
        checkNotNull(avatarUriUtils, 1);
        AvatarUriUtils avatarUriUtils2 = avatarUriUtils;
        ChatInfoResources chatInfoResources = this.stateProvider.get();
        checkNotNull(chatInfoResources, 2);
        ChatInfoResources chatInfoResources2 = chatInfoResources;
        DirectoryActionMapper actionMapper = this.directoryActionMapperProvider.get();
        checkNotNull(actionMapper, 3);
        DirectoryActionMapper actionMapper2 = actionMapper;
        LastVisibleConversationHolder lastVisibleConversationHolder = this.conversationHolderProvider.get();
        checkNotNull(lastVisibleConversationHolder, 4);
        LastVisibleConversationHolder lastVisibleConversationHolder2 = lastVisibleConversationHolder;
        DirectoryTypeMapper directoryModel = this.directoryStateProvider.get();
        checkNotNull(directoryModel, 5);
        DirectoryTypeMapper directoryModel2 = directoryModel;
        SelectionState selectionState = this.eventBusProvider.get();
        checkNotNull(selectionState, 6);
        SelectionState selectionState2 = selectionState;
        PhoneNumberTransformer phoneNumberTransformer = this.metadataProvider.get();
        checkNotNull(phoneNumberTransformer, 7);
        PhoneNumberTransformer phoneNumberTransformer2 = phoneNumberTransformer;
        AppIconResolver appIconResolver = this.loaderResolverProvider.get();
        checkNotNull(appIconResolver, 8);
        AppIconResolver appIconResolver2 = appIconResolver;
        PlacementItemsMap placementItemsMap = this.configProvider.get();
        checkNotNull(placementItemsMap, 9);
        PlacementItemsMap placementItemsMap2 = placementItemsMap;
        // The caller's arguments are checked only after all nine providers have run, so a null
        // connectedStatus throws with index 11 after those calls are already made.
        checkNotNull(contact, 10);
        checkNotNull(connectedStatus, 11);
        // The argument order matches the index numbering above, so an index in an error message
        // gives the value's position in this call.
        return new EndPickerModel(avatarUriUtils2, chatInfoResources2, actionMapper2, lastVisibleConversationHolder2, directoryModel2, selectionState2, phoneNumberTransformer2, appIconResolver2, placementItemsMap2, contact, connectedStatus);
    }
}
