/*
 * Filter for BaseActivity's auth-state stream. It ignores the state itself and passes it only
 * while the activity's resumed flag is true, which onResume sets and onPause clears.
 */
package app.callstatus;

import app.activity.AuthState;

import io.reactivex.rxjava3.functions.Predicate;

public final class ResumedPredicate implements Predicate {
    public final BaseActivity activity;

    @Override
    public final boolean test(Object obj) {
        BaseActivity baseActivity = this.activity;
        AuthState authState = (AuthState) obj;
        return baseActivity.resumed;
    }

    public ResumedPredicate(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
