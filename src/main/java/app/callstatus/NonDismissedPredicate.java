package app.callstatus;

import app.connectivity.ConnectedStatus;

import q1.a.h.e.p;

/**
 * Stateless filter shared by all activities; passes only statuses that are not authenticated.
 */
public final class NonDismissedPredicate implements p {
    public static final NonDismissedPredicate INSTANCE = new NonDismissedPredicate();

    @Override
    public final boolean test(Object obj) {
        ConnectedStatus connectedStatus = (ConnectedStatus)obj;
        return !connectedStatus.authenticated;
    }
}
