/*
 * Builds a new AvatarLoader on each get() call, handing it whatever AvatarProvider the injected
 * provider returns at that moment; nothing is cached between calls.
 */
package app.call.context;

import app.contact.cache.AvatarProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvatarLoaderProvider implements Factory {
    public final Provider<AvatarProvider> avatarProviderProvider;

    public AvatarLoaderProvider(Provider<AvatarProvider> avatarProviderProvider) {
        this.avatarProviderProvider = avatarProviderProvider;
    }

    @Override
    public Object get() {
        AvatarProvider avatarProvider = this.avatarProviderProvider.get();
        AvatarLoader avatarLoader = new AvatarLoader(avatarProvider);
        return avatarLoader;
    }
}
