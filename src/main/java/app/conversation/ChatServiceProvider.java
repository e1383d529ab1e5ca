/*
 * Dagger factory that builds a new ConversationIconResolver from an AvatarUriUtils, the Android
 * Resources and a UriUtils on each get.
 */
package app.conversation;

import android.content.res.Resources;

import app.roster.search.AvatarUriUtils;
import app.util.UriUtils;

import javax.inject.Provider;
public final class ChatServiceProvider implements dagger.internal.Factory {
    public final Provider<AvatarUriUtils> serviceProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<UriUtils> settingsProvider;

    public ChatServiceProvider(Provider<AvatarUriUtils> avatarUriUtilsProvider, Provider<Resources> resourcesProvider, Provider<UriUtils> uriUtilsProvider) {
        this.serviceProvider = avatarUriUtilsProvider;
        this.resourcesProvider = resourcesProvider;
        this.settingsProvider = uriUtilsProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        AvatarUriUtils avatarUriUtils = this.serviceProvider.get();
        Resources resources = this.resourcesProvider.get();
        UriUtils uriUtils = this.settingsProvider.get();
        // Arguments go in the order avatar utils, resources, URI utils. The fields serviceProvider
        // and settingsProvider hold the avatar and URI providers respectively.
        return new ConversationIconResolver(avatarUriUtils, resources, uriUtils);
    }
}
