/*
 * Rx error consumer for VoicemailPresenter: kind 0 dismisses the progress dialog when signaling is
 * disconnected, and kind 1 shows an external-calling error toast.
 */
package unnamed;

import app.call.context.VoicemailPresenter;
import com.syvario.uc.R;

import io.reactivex.rxjava3.functions.Consumer;

public final class VoiceCallErrorHandler implements Consumer<Object> {
    public final int kind;
    public final Object owner;

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            Throwable throwable = (Throwable) value;
            ((VoicemailPresenter) this.owner).getToastDialog().showToastResource(R.string.voice_external_calling_error);
            return;
        }
        // Neither kind logs or shows the throwable itself.
        Throwable throwable = (Throwable) value;
        VoicemailPresenter presenter = (VoicemailPresenter) this.owner;
        // While signaling is still connected, the progress dialog is left open.
        if (!presenter.getSignalingCoreManager().isConnected()) {
            presenter.getProgressDialog().dismissProgress();
        }
    }

    public VoiceCallErrorHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
