/*
 * Dependency-injection factory that builds a new GroupMembershipRepository on every get() from a
 * DatabaseHelper, a ContactRepository and a Logger2, fetched from their providers in that order.
 */
package app.directory2;

import app.alerts.DatabaseHelper;
import app.contact.cache.ContactRepository;
import app.log.Logger2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThreeDependencyProvider implements Factory {
    public final Provider<DatabaseHelper> firstProvider;
    public final Provider<ContactRepository> secondProvider;
    public final Provider<Logger2> thirdProvider;

    public ThreeDependencyProvider(Provider<DatabaseHelper> firstProvider, Provider<ContactRepository> secondProvider, Provider<Logger2> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        // If any provider throws, the call ends with no repository built.
        return new GroupMembershipRepository(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
