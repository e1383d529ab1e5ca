/*
 * Dagger factory that, on each get(), wraps the value that linkRequestFactoryProvider returns in a
 * new LinkPatientRequestHolder. Whether the updater is shared depends on that provider.
 */
package app.conversation.update;

public final class LinkPatientRequestHolderFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<ConversationPatientUpdater> linkRequestFactoryProvider;

    public LinkPatientRequestHolderFactory(javax.inject.Provider<ConversationPatientUpdater> linkRequestFactoryProvider) {
        this.linkRequestFactoryProvider = linkRequestFactoryProvider;
    }

    @Override
    public Object get() {
        return new LinkPatientRequestHolder(linkRequestFactoryProvider.get());
    }
}
