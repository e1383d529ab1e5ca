/*
 * Dagger factory that returns a new GroupSelectionCache from every get(); Holder creates the
 * single factory instance when Holder is first used.
 */
package app.groups.selection;

public final class GroupSelectionCacheProvider implements dagger.internal.Factory {

    public static final class Holder {

        public static final GroupSelectionCacheProvider INSTANCE = new GroupSelectionCacheProvider();
    }
    @Override public java.lang.Object get() {
        return new GroupSelectionCache();
    }

}
