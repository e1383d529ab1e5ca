/*
 * Sort-key selectors for OccupantQueryRow: BY_PRESENCE maps a row to its presence's sort order and
 * BY_FULL_NAME maps it to its full name.
 */
package unnamed;

import app.chat.data.OccupantQueryRow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortKeySelector2 extends Lambda<Comparable<?>> implements Function1<OccupantQueryRow, Comparable<?>> {
    public final int kind;
    public static final SortKeySelector2 BY_PRESENCE = new SortKeySelector2(0);
    public static final SortKeySelector2 BY_FULL_NAME = new SortKeySelector2(1);

    @Override
    public final Comparable<?> invoke(OccupantQueryRow value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            OccupantQueryRow row = (OccupantQueryRow) value;
            // A null row is rejected with an exception before any getter is called.
            Intrinsics.checkNotNullParameter(row, "it");
            return row.getFullName();
        }
        OccupantQueryRow row = (OccupantQueryRow) value;
        Intrinsics.checkNotNullParameter(row, "it");
        // The key is the presence's sort order, so rows with equal presence compare equal on this
        // key.
        return row.getPresence().getSortOrder();
    }

    public SortKeySelector2(int kind) {
        super(1);
        this.kind = kind;
    }
}
