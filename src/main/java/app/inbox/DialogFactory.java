/*
 * Builds a new ConversationPagerAdapter on each get() around the FragmentManager its provider
 * yields at that moment; which manager that is depends on how the provider is bound.
 */
package app.inbox;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogFactory implements Factory<ConversationPagerAdapter> {
    public final Provider<androidx.fragment.app.FragmentManager> paramsProvider;

    public DialogFactory(Provider<androidx.fragment.app.FragmentManager> paramsProvider) {
        this.paramsProvider = paramsProvider;
    }

    @Override
    public ConversationPagerAdapter get() {
        return new ConversationPagerAdapter(this.paramsProvider.get());
    }
}
