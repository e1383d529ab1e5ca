package app.chat.data;

import app.contact.cache.ContactRepository;

/**
 * Provider creating new ChatContactsDependencies from a call message formatter and contact
 * repository.
 */
public final class ChatHelperFactory implements n1.a.c {
    public final r1.a.a<CallMessageFormatter> helperProvider;
    public final r1.a.a<ContactRepository> settingsProvider;

    public ChatHelperFactory(r1.a.a<CallMessageFormatter> helperProvider, r1.a.a<ContactRepository> settingsProvider) {
        this.helperProvider = helperProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new ChatContactsDependencies(this.helperProvider.get(), this.settingsProvider.get());
    }
}
