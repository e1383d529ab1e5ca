/*
 * Dagger factory that creates an AvatarUriUtils from UriUtils and a ContactRepository on every
 * get() call; ContactsFactory needs this type for the avatar loader it builds.
 */
package app.roster.search;

import app.contact.cache.ContactRepository;
import app.util.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagFactory implements Factory {
    public final Provider<UriUtils> optionsProvider;
    public final Provider<ContactRepository> cacheProvider;

    public TagFactory(Provider<UriUtils> options, Provider<ContactRepository> cache) {
        this.optionsProvider = options;
        this.cacheProvider = cache;
    }

    @Override
    public Object get() {
        UriUtils options = this.optionsProvider.get();
        ContactRepository cache = this.cacheProvider.get();
        return new AvatarUriUtils(options, cache);
    }
}
