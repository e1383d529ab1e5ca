/*
 * Builds a new HostnameValidator on every get() call from a Patterns and a HostnamePatterns, each
 * read from its provider.
 */
package app.validation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HostnameValidatorFactory implements Factory {

    public final Provider<Patterns> patternsProvider;
    public final Provider<HostnamePatterns> patternsProviderFallback;

    public HostnameValidatorFactory(Provider<Patterns> entryProvider, Provider<HostnamePatterns> entryProviderFallback) {
        this.patternsProvider = entryProvider;
        this.patternsProviderFallback = entryProviderFallback;
    }

    @Override
    public Object get() {
        Patterns entry = patternsProvider.get();
        HostnamePatterns entryFallback = patternsProviderFallback.get();

        // Patterns goes first as the label source and HostnamePatterns second as the address
        // source, matching the validator's constructor.
        return new HostnameValidator(entry, entryFallback);
    }

}
