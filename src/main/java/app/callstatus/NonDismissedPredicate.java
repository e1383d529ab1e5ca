/*
 * Filter for BaseActivity's connection-status stream; it passes a ConnectedStatus only when
 * getAuthenticated is false, so SessionEventConsumer opens authentication only for those.
 */
package app.callstatus;

import app.connectivity.ConnectedStatus;

import io.reactivex.rxjava3.functions.Predicate;

public final class NonDismissedPredicate implements Predicate {
    public static final NonDismissedPredicate INSTANCE = new NonDismissedPredicate();

    @Override
    public final boolean test(Object obj) {
        ConnectedStatus connectedStatus = (ConnectedStatus)obj;
        return !connectedStatus.getAuthenticated();
    }
}
