package app.chat.info2;

import app.chat.multiselect.MultiSelectCalculator;
import r1.a.a;

/**
 * Each get() wraps a fresh MultiSelectCalculator in a new AcceptDeclineMapper.
 */
public final class LayoutFactory implements n1.a.c {
    public final a<MultiSelectCalculator> provider;

    public LayoutFactory(a<MultiSelectCalculator> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new AcceptDeclineMapper(this.provider.get());
    }
}
