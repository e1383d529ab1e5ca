/*
 * Tests whether a selected directory action targets the stored roster item and has one particular
 * action kind. Kind 0 looks for ACTION_CARE_TEAM and kind 1 for ACTION_OPEN. The result is boxed
 * as a Boolean because d's apply returns Object.
 */
package unnamed;

import app.directory3.DirectorySelection;
import app.di.autofactory.DirectoryActionMapper;
import b.f.a.d;
import com.syvario.uc.service.search.RosterSearchItem;
import kotlin.jvm.internal.Intrinsics;

public final class ActionMatchPredicate<T, K> implements d {
    public final int kind;
    public final Object item;

    public ActionMatchPredicate(int kind, Object item) {
        this.kind = kind;
        this.item = item;
    }

    @Override // b.f.a.d
    public final Object apply(Object obj) {
        int i = this.kind;
        boolean matches = false;
        if (i == 0) {
            DirectorySelection.SelectedAction selectedAction = (DirectorySelection.SelectedAction) obj;
            // Both conditions must hold. The selection's data must equal the item's id under
            // Intrinsics.areEqual, which counts two nulls as equal, and the action must be that
            // exact enum constant.
            if (Intrinsics.areEqual(selectedAction.getData(), ((RosterSearchItem) this.item).getId()) && selectedAction.getAction() == DirectoryActionMapper.DirectoryActionKind.ACTION_CARE_TEAM) {
                matches = true;
            }
            return Boolean.valueOf(matches);
        } else if (i == 1) {
            DirectorySelection.SelectedAction selectedAction2 = (DirectorySelection.SelectedAction) obj;
            if (Intrinsics.areEqual(selectedAction2.getData(), ((RosterSearchItem) this.item).getId()) && selectedAction2.getAction() == DirectoryActionMapper.DirectoryActionKind.ACTION_OPEN) {
                matches = true;
            }
            return Boolean.valueOf(matches);
        } else {
            throw null;
        }
    }
}
