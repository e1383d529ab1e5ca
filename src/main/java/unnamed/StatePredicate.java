/*
 * Wraps two checks of a session timeout checker as Rx predicates and ignores the emitted value.
 * Kind 0 passes when hasInactivityTimeout is true, and kind 1 passes when isTimedOut is true. The
 * checker is read at every emission, so results follow its current state.
 */
package unnamed;

import app.sessiontimeout.SessionTimeoutChecker;
import io.reactivex.rxjava3.functions.Predicate;

public final class StatePredicate<T> implements Predicate {
    public final int kind;
    public final Object checker;

    public StatePredicate(int kind, Object checker) {
        this.kind = kind;
        this.checker = checker;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object value) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                return ((SessionTimeoutChecker) this.checker).isTimedOut();
            }
            throw null;
        } else if (((SessionTimeoutChecker) this.checker).hasInactivityTimeout()) {
            return true;
        } else {
            return false;
        }
    }
}
