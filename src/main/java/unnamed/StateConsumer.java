/*
 * RxJava consumer that ignores its argument and posts the RibbonViewType.Active singleton on the
 * target CoverageRequestHandler's event bus wrapper. Modes 0 and 1 behave the same;
 * HandlerDispatchRunnable posts the Inactive counterpart.
 */
package unnamed;

import app.coverage.CoverageRequestHandler;
import app.coverage.RibbonViewType;

public final class StateConsumer<T> implements io.reactivex.rxjava3.functions.Consumer {
    public final int mode;
    public final Object target;

    public StateConsumer(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object disposable) {
        RibbonViewType.Active coverageState = RibbonViewType.Active.INSTANCE;
        switch (this.mode) {
            case 0:
                ((CoverageRequestHandler) this.target).eventBusWrapper.post(coverageState);
                return;
            case 1:
                ((CoverageRequestHandler) this.target).eventBusWrapper.post(coverageState);
                return;
            default:
                // Other modes throw NullPointerException without posting anything.
                throw null;
        }
    }
}
