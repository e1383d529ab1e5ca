package app.conversation.update;

public final class LinkPatientRequestHolderFactory implements n1.a.c {

    public final r1.a.a<ConversationPatientUpdater> linkRequestFactoryProvider;

    public LinkPatientRequestHolderFactory(r1.a.a<ConversationPatientUpdater> linkRequestFactoryProvider) {
        this.linkRequestFactoryProvider = linkRequestFactoryProvider;
    }

    @Override
    public Object get() {
        // Every call wraps a new updater that is taken from the provider.
        return new LinkPatientRequestHolder(linkRequestFactoryProvider.get());
    }
}
