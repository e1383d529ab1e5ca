package app.chat.data;

import app.contact.cache.LocalContactService;

/**
 * Provider creating a new ChatTitleProvider on each get.
 */
public final class ChatViewFactory implements n1.a.c {
    public final r1.a.a<ChatDataSources> holderProvider;
    public final r1.a.a<LocalContactService> managerProvider;
    public final r1.a.a<ChatContactsDependencies> presenterProvider;

    public ChatViewFactory(r1.a.a<ChatDataSources> holderProvider, r1.a.a<LocalContactService> managerProvider, r1.a.a<ChatContactsDependencies> presenterProvider) {
        this.holderProvider = holderProvider;
        this.managerProvider = managerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        // Arguments go in constructor order: data sources, local contact service, contact
        // dependencies; the field names do not describe the types.
        return new ChatTitleProvider(this.holderProvider.get(), this.managerProvider.get(), this.presenterProvider.get());
    }
}
