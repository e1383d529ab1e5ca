/*
 * Kotlin key selector over LastKnownOccupantQueryRow that yields a Comparable for sorting. The
 * idKey instance (mode 0) returns the original presence's sort order, and the nameKey instance
 * (mode 1) returns the full name.
 */
package unnamed;

import app.conversation.list.LastKnownOccupantQueryRow;

public final class SortKeySelector extends kotlin.jvm.internal.Lambda<Comparable<?>> implements kotlin.jvm.functions.Function1<LastKnownOccupantQueryRow, Comparable<?>> {
    public static final SortKeySelector idKey = new SortKeySelector(0);
    public static final SortKeySelector nameKey = new SortKeySelector(1);
    public final int mode;

    @Override
    public final Comparable<?> invoke(LastKnownOccupantQueryRow lastKnownOccupantQueryRow) {
        int i = this.mode;
        if (i == 0) {
            // The row is null-checked first, so a null row throws instead of yielding a key.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lastKnownOccupantQueryRow, "it");
            return lastKnownOccupantQueryRow.getOriginalPresence().getSortOrder();
        } else if (i == 1) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lastKnownOccupantQueryRow, "it");
            return lastKnownOccupantQueryRow.getFullName();
        } else {
            // Any other mode throws NullPointerException.
            throw null;
        }
    }

    public SortKeySelector(int i) {
        super(1);
        this.mode = i;
    }
}
