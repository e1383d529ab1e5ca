package app.chat.data;

/**
 * Provider that builds a ChatResourcesHolder from a CallMessageFormatter.
 */
public final class ChatAdapterFactory implements n1.a.c {
    public final r1.a.a<CallMessageFormatter> helperProvider;

    public ChatAdapterFactory(r1.a.a<CallMessageFormatter> helperProvider) {
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        return new ChatResourcesHolder(this.helperProvider.get());
    }
}
