/*
 * RxJava Action that posts the RibbonViewType.Inactive singleton on the target
 * CoverageRequestHandler's event bus wrapper. Both modes do exactly the same.
 */
package unnamed;

import app.coverage.CoverageRequestHandler;
import app.coverage.RibbonViewType;

public final class HandlerDispatchRunnable implements io.reactivex.rxjava3.functions.Action {
    public final int mode;
    public final Object target;

    public HandlerDispatchRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // The state object is read before the mode check. Modes other than 0 and 1 throw
        // NullPointerException without posting anything.
        RibbonViewType.Inactive coverageState = RibbonViewType.Inactive.INSTANCE;
        switch (this.mode) {
            case 0:
                ((CoverageRequestHandler) this.target).eventBusWrapper.post(coverageState);
                return;
            case 1:
                ((CoverageRequestHandler) this.target).eventBusWrapper.post(coverageState);
                return;
            default:
                throw null;
        }
    }
}
