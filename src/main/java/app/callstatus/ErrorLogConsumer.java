package app.callstatus;

import q1.a.h.e.f;

/**
 * Logs any error from the streams it is attached to under the BaseActivity tag.
 */
public final class ErrorLogConsumer implements f {
    public final BaseActivity activity;

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        Throwable th = (Throwable) obj;
        baseActivity.logger.error("BaseActivity", "Error", th);
    }

    public ErrorLogConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
