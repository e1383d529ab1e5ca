/*
 * Applies Boolean values from a stream to an in-call presenter. Kind 0 sets whether video is
 * allowed and redraws the call view only when the value changes. Kind 1 passes video availability
 * straight to the view. Kind 2 stores whether the self view is allowed and always redraws. The
 * not-null check on each value throws on a null emission before any state is touched.
 */
package unnamed;

import app.call.inprogress.CallInProgressPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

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
                Boolean available = (Boolean) value;
                CallInProgressPresenter callInProgressPresenter = (CallInProgressPresenter) this.presenter;
                Intrinsics.checkNotNullExpressionValue(available, "it");
                // No presenter field changes here; only the view receives the availability.
                callInProgressPresenter.callView.updateVideoAvailability(available.booleanValue());
            } else if (i == 2) {
                Boolean allowed = (Boolean) value;
                CallInProgressPresenter callInProgressPresenter = (CallInProgressPresenter) this.presenter;
                Intrinsics.checkNotNullExpressionValue(allowed, "it");
                callInProgressPresenter.selfViewAllowed = allowed.booleanValue();
                ((CallInProgressPresenter) this.presenter).refreshCallView();
            } else {
                throw null;
            }
        } else {
            Boolean allowed = (Boolean) value;
            CallInProgressPresenter callInProgressPresenter = (CallInProgressPresenter) this.presenter;
            Intrinsics.checkNotNullExpressionValue(allowed, "it");
            boolean videoAllowed = allowed.booleanValue();
            // Comparing first skips a redraw for a repeated value: true after true leaves the view
            // as it is, while true after false redraws once.
            if (callInProgressPresenter.videoAllowed != videoAllowed) {
                callInProgressPresenter.videoAllowed = videoAllowed;
                callInProgressPresenter.refreshCallView();
                return;
            }
            // The value equals the stored one, so this assignment leaves the field unchanged.
            callInProgressPresenter.videoAllowed = videoAllowed;
        }
    }
}
