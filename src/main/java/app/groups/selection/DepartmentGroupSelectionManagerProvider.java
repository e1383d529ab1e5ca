/*
 * Dagger factory that builds a new DepartmentGroupSelectionManager on each get(). It reads the
 * member service and the cache from their providers at that moment.
 */
package app.groups.selection;

import app.roster.search3.MemberService;

public final class DepartmentGroupSelectionManagerProvider implements dagger.internal.Factory {

    public final javax.inject.Provider<MemberService> managerProvider;

    public final javax.inject.Provider<GroupSelectionCache> cacheProvider;

    public DepartmentGroupSelectionManagerProvider(javax.inject.Provider<MemberService> managerProvider,
                                                   javax.inject.Provider<GroupSelectionCache> cacheProvider) {
        this.managerProvider = managerProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override public java.lang.Object get() {

        // Both providers are queried on every get(), so this factory keeps no instance of its own;
        // whether managers share a cache depends on the bound provider.
        MemberService manager = this.managerProvider.get();
        GroupSelectionCache cache = this.cacheProvider.get();

        return new DepartmentGroupSelectionManager(manager, cache);
    }

}
