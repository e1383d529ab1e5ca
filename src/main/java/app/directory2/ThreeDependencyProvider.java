package app.directory2;

import app.alerts.DatabaseHelper;
import app.contact.cache.ContactRepository;
import app.log.Logger2;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new GroupMembershipRepository on each call, from the database helper, contact
 * repository and logger.
 */
public final class ThreeDependencyProvider implements c {
    public final a<DatabaseHelper> firstProvider;
    public final a<ContactRepository> secondProvider;
    public final a<Logger2> thirdProvider;

    public ThreeDependencyProvider(a<DatabaseHelper> firstProvider, a<ContactRepository> secondProvider, a<Logger2> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        return new GroupMembershipRepository(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
