/*
 * Error handler for the connection-status subscription in BaseActivity.onResume; it logs the
 * throwable with the activity's logger under the BaseActivity tag.
 */
package app.callstatus;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public final BaseActivity activity;

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        Throwable error = (Throwable) obj;
        baseActivity.logger.error("BaseActivity", "Error", error);
    }

    public ErrorLogConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
