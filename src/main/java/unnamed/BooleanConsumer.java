package unnamed;

import app.call.inprogress.CallInProgressPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each kind applies an emitted flag to the call presenter. A null flag fails the not-null check.
 */
public final class BooleanConsumer<T> implements Consumer {
    public final int kind;
    public final Object presenter;

    public BooleanConsumer(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Boolean bool = (Boolean) value;
                CallInProgressPresenter callInProgressPresenter = (CallInProgressPresenter) this.presenter;
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                boolean booleanValue = bool.booleanValue();
                callInProgressPresenter.callView.updateVideoAvailability(booleanValue);
            } else if (i == 2) {
                Boolean bool2 = (Boolean) value;
                CallInProgressPresenter callInProgressPresenter2 = (CallInProgressPresenter) this.presenter;
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // Kind 2 always refreshes, even when the value is the same.
                callInProgressPresenter2.selfViewAllowed = bool2.booleanValue();
                ((CallInProgressPresenter) this.presenter).refreshCallView();
            } else {
                throw null;
            }
        } else {
            Boolean bool3 = (Boolean) value;
            CallInProgressPresenter callInProgressPresenter3 = (CallInProgressPresenter) this.presenter;
            Intrinsics.checkNotNullExpressionValue(bool3, "it");
            boolean booleanValue2 = bool3.booleanValue();
            // Kind 0 refreshes the view only when the video-allowed value actually changes.
            if (callInProgressPresenter3.videoAllowed != booleanValue2) {
                callInProgressPresenter3.videoAllowed = booleanValue2;
                callInProgressPresenter3.refreshCallView();
                return;
            }
            callInProgressPresenter3.videoAllowed = booleanValue2;
        }
    }
}
