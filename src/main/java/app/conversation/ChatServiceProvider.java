package app.conversation;

import android.content.res.Resources;

import app.roster.search.AvatarUriUtils;
import app.util.UriUtils;

import r1.a.a;

/**
 * Builds a new ConversationIconResolver from three injected providers; each get() call creates a
 * fresh resolver.
 */
public final class ChatServiceProvider implements n1.a.c {
    public final a<AvatarUriUtils> serviceProvider;
    public final a<Resources> resourcesProvider;
    public final a<UriUtils> settingsProvider;

    /**
     * The parameter names differ from the field names, but the order is fixed: avatar utilities,
     * then resources, then URI utilities.
     */
    public ChatServiceProvider(a<AvatarUriUtils> avatarUriUtilsProvider, a<Resources> resourcesProvider, a<UriUtils> uriUtilsProvider) {
        this.serviceProvider = avatarUriUtilsProvider;
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = uriUtilsProvider;
    }

    @Override // n1.a.c
    public Object get() {
        AvatarUriUtils avatarUriUtils = this.serviceProvider.get();
        Resources resources = this.resourcesProvider.get();
        UriUtils uriUtils = this.settingsProvider.get();
        // The argument order must match the ConversationIconResolver constructor.
        return new ConversationIconResolver(avatarUriUtils, resources, uriUtils);
    }
}
