/*
 * Dagger factory that assembles a UserAvatarRequestHandler from a ContactRepository, the
 * DefaultContactAvatarGenerator, a ContactCache and a Logger2. Every get() call resolves the four
 * providers in field order and returns a new handler.
 */
package app.roster.search;

import app.log.Logger2;
import app.contact.cache.ContactCache;
import app.contact.cache.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAvatarRequestHandlerFactory implements Factory {
    public final Provider<ContactRepository> cacheProvider;
    /**
     * Supplies the DefaultContactAvatarGenerator built by DefaultContactAvatarGeneratorFactory,
     * which ContactsFactory also depends on.
     */
    public final Provider<DefaultContactAvatarGenerator> factoryProvider;
    public final Provider<ContactCache> statusProvider;
    /**
     * Supplies the Logger2, which the handler receives as its last argument.
     */
    public final Provider<Logger2> settingsProvider;

    public UserAvatarRequestHandlerFactory(Provider<ContactRepository> cache, Provider<DefaultContactAvatarGenerator> factory, Provider<ContactCache> status, Provider<Logger2> settings) {
        this.cacheProvider = cache;
        this.factoryProvider = factory;
        this.statusProvider = status;
        this.settingsProvider = settings;
    }

    @Override
    public Object get() {
        ContactRepository cache = this.cacheProvider.get();
        DefaultContactAvatarGenerator factory = this.factoryProvider.get();
        ContactCache status = this.statusProvider.get();
        Logger2 settings = this.settingsProvider.get();
        return new UserAvatarRequestHandler(cache, factory, status, settings);
    }
}
