/*
 * Error handler for the auth-state subscription made in BaseActivity.onCreate. It logs a fixed
 * message ending with the concrete activity's class name, so the failing subclass can be
 * identified.
 */
package app.callstatus;

import io.reactivex.rxjava3.functions.Consumer;

public final class SamlLogoutErrorConsumer implements Consumer {
    public final BaseActivity activity;

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        Throwable error = (Throwable) obj;
        baseActivity.logger.error("BaseActivity", new StringBuilder("Error when listening for SAML logout events in ").append(baseActivity.getClass().getName()).toString());
    }

    public SamlLogoutErrorConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
