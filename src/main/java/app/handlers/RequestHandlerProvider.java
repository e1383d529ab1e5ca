/*
 * Bundles a media repository, a conversation repository and a logger from three injected providers
 * into ServiceDependencies, passing each value on exactly as its provider returns it.
 */
package app.handlers;

import app.conversation.ConversationRepository;
import app.log.Logger2;
import app.media.cache.CachingMediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ServiceDependencies from fresh provider values on every get().
 */
public final class RequestHandlerProvider implements Factory {
    /**
     * Supplies the CachingMediaRepository passed first to ServiceDependencies.
     */
    public final Provider<CachingMediaRepository> sessionProvider;
    /**
     * Supplies the ConversationRepository passed second.
     */
    public final Provider<ConversationRepository> storeProvider;
    /**
     * Supplies the Logger2 passed third.
     */
    public final Provider<Logger2> logProvider;

    public RequestHandlerProvider(Provider<CachingMediaRepository>    sessionProvider,
                                  Provider<ConversationRepository>    storeProvider,
                                  Provider<Logger2> logProvider)
    {
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.logProvider = logProvider;
    }
    
    @Override
    public Object get() {
        CachingMediaRepository session = this.sessionProvider.get();
        ConversationRepository store = this.storeProvider.get();
        Logger2 logger = this.logProvider.get();
        // Argument order must match the ServiceDependencies constructor: media repository,
        // conversation repository, logger.
        return new ServiceDependencies(session, store, logger);
    }
}
