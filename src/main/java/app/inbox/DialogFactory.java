package app.inbox;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ConversationPagerAdapter from the single injected value on every call.
 */
public final class DialogFactory implements Factory<ConversationPagerAdapter> {
    public final Provider<k1.m.b.p> paramsProvider;

    public DialogFactory(Provider<k1.m.b.p> paramsProvider) {
        this.paramsProvider = paramsProvider;
    }

    @Override
    public ConversationPagerAdapter get() {
        return new ConversationPagerAdapter(this.paramsProvider.get());
    }
}
