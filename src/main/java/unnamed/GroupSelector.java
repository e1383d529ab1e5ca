/*
 * Supplies sort keys for roster items as a one-argument Kotlin function. NAME_SELECTOR returns the
 * full name, and FAVORITE_SELECTOR returns the negated favorite flag.
 */
package unnamed;

import com.syvario.uc.service.search.RosterSearchItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GroupSelector extends Lambda<Comparable<?>> implements Function1<RosterSearchItem, Comparable<?>> {
    public static final GroupSelector NAME_SELECTOR = new GroupSelector(0);
    public static final GroupSelector FAVORITE_SELECTOR = new GroupSelector(1);
    public final int kind;

    public GroupSelector(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Comparable<?> invoke(RosterSearchItem rosterSearchItem) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                RosterSearchItem rosterSearchItem2 = rosterSearchItem;
                Intrinsics.checkNotNullParameter(rosterSearchItem2, "group");
                // Negating puts favorites first in ascending order, because false sorts before
                // true. A favorite gives false and a non-favorite gives true.
                return Boolean.valueOf(!rosterSearchItem2.isFavorite());
            }
            throw null;
        }
        RosterSearchItem rosterSearchItem3 = rosterSearchItem;
        // A null item throws here, and the error names the parameter group.
        Intrinsics.checkNotNullParameter(rosterSearchItem3, "group");
        return rosterSearchItem3.getFullName();
    }
}
