/*
 * Dagger factory that returns a new HashSet holding the single CertificateChangeListener from its
 * provider.
 */
package app.call;

import java.util.HashSet;

import app.certificate.CertificateChangeListener;

public final class SetProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<CertificateChangeListener> trustStoreEntryProvider;
    public final AppModule module;

    public SetProvider(AppModule module, javax.inject.Provider<CertificateChangeListener> trustStoreEntryProvider) {
        this.module = module;
        this.trustStoreEntryProvider = trustStoreEntryProvider;
    }

    @Override
    public Object get() {
        CertificateChangeListener entry = this.trustStoreEntryProvider.get();
        // The set is raw and holds one element; a null listener from the provider is stored as a
        // null element, since HashSet accepts null.
        HashSet provideEntries = new HashSet<>();
        provideEntries.add(entry);
        return provideEntries;
    }
}
