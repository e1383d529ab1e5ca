/*
 * No-argument Kotlin lambda bound to a RecentDurationFragment that sets the fragment presenter's
 * recent duration to a fixed RecentDurationType chosen by mode. Modes 0 through 5 map in order to
 * MINUTES_5, MINUTES_10, MINUTES_15, MINUTES_30, HOUR_1 and HOURS_2, so mode 3 selects MINUTES_30.
 * The presenter is read from the fragment when the lambda runs, not when it is built.
 */
package unnamed;

import app.ui.recentduration.RecentDurationPresenter;
import app.ui.recentduration.RecentDurationType;

import com.syvario.uc.inbox.filter.recent.RecentDurationFragment;

public final class RecentDurationSelector extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final Object fragment;

    /**
     * Must be a RecentDurationFragment; the cast happens only inside invoke, so a wrong type
     * surfaces there as ClassCastException.
     */
    public RecentDurationSelector(int mode, Object fragment) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final kotlin.Unit invoke() {
        // A null presenter skips the call, but the lambda still returns Unit, so the caller cannot
        // tell that nothing was set.
        RecentDurationPresenter presenter;
        // The mode number is the only link to the duration, so renumbering cases or constructor
        // arguments changes what each choice sets. A mode outside 0 to 5 throws
        // NullPointerException.
        switch (this.mode) {
            case 0:
                presenter = ((RecentDurationFragment) this.fragment).presenter;
                if (presenter != null) {
                    presenter.setRecentDuration(RecentDurationType.MINUTES_5);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                presenter = ((RecentDurationFragment) this.fragment).presenter;
                if (presenter != null) {
                    presenter.setRecentDuration(RecentDurationType.MINUTES_10);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                presenter = ((RecentDurationFragment) this.fragment).presenter;
                if (presenter != null) {
                    presenter.setRecentDuration(RecentDurationType.MINUTES_15);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                presenter = ((RecentDurationFragment) this.fragment).presenter;
                if (presenter != null) {
                    presenter.setRecentDuration(RecentDurationType.MINUTES_30);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                presenter = ((RecentDurationFragment) this.fragment).presenter;
                if (presenter != null) {
                    presenter.setRecentDuration(RecentDurationType.HOUR_1);
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                presenter = ((RecentDurationFragment) this.fragment).presenter;
                if (presenter != null) {
                    presenter.setRecentDuration(RecentDurationType.HOURS_2);
                }
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
