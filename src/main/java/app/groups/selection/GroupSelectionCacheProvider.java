package app.groups.selection;

public final class GroupSelectionCacheProvider implements n1.a.c {

    public static final class Holder {

        public static final GroupSelectionCacheProvider INSTANCE = new GroupSelectionCacheProvider();
    }
    /**
     * Each call makes a new cache; nothing is shared between calls.
     */
    @Override public java.lang.Object get() {
        return new GroupSelectionCache();
    }

}
