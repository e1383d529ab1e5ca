package app.groups.selection;

import app.roster.search3.MemberService;

public final class UnitGroupSelectionManagerProvider implements n1.a.c {

    public final r1.a.a<MemberService> managerProvider;

    public final r1.a.a<GroupSelectionCache> cacheProvider;

    public UnitGroupSelectionManagerProvider(r1.a.a<MemberService> managerProvider,
            r1.a.a<GroupSelectionCache> cacheProvider) {
        this.managerProvider = managerProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Builds a new manager on each call, using the member service and cache taken from their
     * providers.
     */
    @Override public java.lang.Object get() {

        MemberService manager = this.managerProvider.get();
        GroupSelectionCache cache = this.cacheProvider.get();
        return new UnitGroupSelectionManager(manager, cache);
    }

}
