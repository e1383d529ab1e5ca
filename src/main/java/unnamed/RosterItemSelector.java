/*
 * Rx consumer that updates unit counts for a RosterSearchItem through
 * MyUnitUpdater.updateUnitCounts: kind 0 treats the item as a UNIT, kind 1 as a DEPARTMENT_GROUP
 * and then also stores the item's id as the local user's department in the contact repository.
 */
package unnamed;

import app.alerts.ChatGroup;
import app.roster.search.MyUnitUpdater;
import com.syvario.uc.service.search.RosterSearchItem;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RosterItemSelector<T> implements Consumer {
    public final int kind;
    public final Object owner;

    @Override
    public final void accept(Object value) throws java.sql.SQLException {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            RosterSearchItem item = (RosterSearchItem) value;
            MyUnitUpdater updater = (MyUnitUpdater) this.owner;
            Intrinsics.checkNotNullExpressionValue(item, "department");
            // Counts are updated before the department is stored; if updateUnitCounts throws,
            // setDepartment is not reached.
            MyUnitUpdater.updateUnitCounts(updater, item, ChatGroup.GroupType.DEPARTMENT_GROUP);
            MyUnitUpdater sameUpdater = (MyUnitUpdater) this.owner;
            String id = item.getId();
            // The department is stored against the local user's bare JID, not against the item.
            sameUpdater.getContactRepository().setDepartment(sameUpdater.getLocalContactService().getBareJid(), id);
            return;
        }
        RosterSearchItem item = (RosterSearchItem) value;
        MyUnitUpdater updater = (MyUnitUpdater) this.owner;
        Intrinsics.checkNotNullExpressionValue(item, "unit");
        MyUnitUpdater.updateUnitCounts(updater, item, ChatGroup.GroupType.UNIT);
    }

    public RosterItemSelector(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
