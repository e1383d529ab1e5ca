/*
 * Callback that asks the SetTabFragment's presenter to switch the inbox tab to the InboxMode
 * chosen by kind: 0 ADHOC, 1 MY_PATIENTS, 2 PATIENT_LINKED and 3 ARCHIVE.
 */
package unnamed;

import app.inbox.InboxMode;
import app.inbox.settab.SetTabContract;
import app.inbox.settab.SetTabFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PatientFilterSelector extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    /**
     * The fragment; its presenter field is read on each invocation, so whichever presenter is set
     * at that moment receives the selection.
     */
    public final Object owner;

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // Negative kinds or kinds above 3 throw a NullPointerException without touching the
        // presenter.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        throw null;
                    }
                    SetTabContract presenter = ((SetTabFragment) owner).presenter;
                    // With no presenter attached yet, the selection is dropped and nothing keeps
                    // it for later.
                    if (presenter != null) {
                        presenter.selectTab(InboxMode.ARCHIVE);
                    }
                    return unit;
                }
                SetTabContract presenter = ((SetTabFragment) owner).presenter;
                if (presenter != null) {
                    presenter.selectTab(InboxMode.PATIENT_LINKED);
                }
                return unit;
            }
            SetTabContract presenter = ((SetTabFragment) owner).presenter;
            if (presenter != null) {
                presenter.selectTab(InboxMode.MY_PATIENTS);
            }
            return unit;
        }
        SetTabContract presenter = ((SetTabFragment) owner).presenter;
        if (presenter != null) {
            presenter.selectTab(InboxMode.ADHOC);
        }
        return unit;
    }

    public PatientFilterSelector(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
