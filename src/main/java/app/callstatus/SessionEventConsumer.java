/*
 * Success handler for BaseActivity's connection-status stream. Every status that reaches it opens
 * authentication through the activity's navigator; NonDismissedPredicate lets through only
 * unauthenticated statuses.
 */
package app.callstatus;

import app.connectivity.ConnectedStatus;

import io.reactivex.rxjava3.functions.Consumer;

public final class SessionEventConsumer implements Consumer {
    public final BaseActivity activity;

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        ConnectedStatus connectedStatus = (ConnectedStatus) obj;
        baseActivity.navigator.openAuthentication();
    }

    public SessionEventConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
