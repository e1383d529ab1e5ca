package app.dialer;

import app.settings.PreferenceHelper;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new DialerFactories each call, reading all three providers fresh every time.
 */
public final class TripleDependencyProvider implements c {
    public final a<ContextAndModelHolder> firstProvider;
    public final a<ContextAndModelBinder> secondProvider;
    public final a<PreferenceHelper> thirdProvider;

    public TripleDependencyProvider(a<ContextAndModelHolder> firstProvider, a<ContextAndModelBinder> secondProvider, a<PreferenceHelper> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the DialerFactories constructor: holder, binder, preferences.
        return new DialerFactories(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
