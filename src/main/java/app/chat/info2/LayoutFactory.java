/*
 * Builds a new AcceptDeclineMapper on each get(), wrapping the MultiSelectCalculator that its
 * provider returns at that moment.
 */
package app.chat.info2;

import app.chat.multiselect.MultiSelectCalculator;
import javax.inject.Provider;

public final class LayoutFactory implements dagger.internal.Factory {
    public final Provider<MultiSelectCalculator> provider;

    public LayoutFactory(Provider<MultiSelectCalculator> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new AcceptDeclineMapper(this.provider.get());
    }
}
