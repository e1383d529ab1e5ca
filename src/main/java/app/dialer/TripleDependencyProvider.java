/*
 * Builds a new DialerFactories on every get() from a ContextAndModelHolder, a
 * ContextAndModelBinder and a PreferenceHelper. The result holds a JabberDialer maker and a
 * TelephoneDialer maker alongside the preference helper.
 */
package app.dialer;

import app.settings.PreferenceHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TripleDependencyProvider implements Factory {
    public final Provider<ContextAndModelHolder> firstProvider;
    public final Provider<ContextAndModelBinder> secondProvider;
    public final Provider<PreferenceHelper> thirdProvider;

    public TripleDependencyProvider(Provider<ContextAndModelHolder> firstProvider, Provider<ContextAndModelBinder> secondProvider, Provider<PreferenceHelper> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        // The three values are fetched in field order and passed positionally, matching the order
        // of the DialerFactories constructor parameters.
        return new DialerFactories(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
