/*
 * Filters pin change arguments in an Rx stream. The shared TYPE_FILTER (kind 0) passes only
 * arguments whose event is a ForegroundEvent. ACTIVE_FILTER (kind 1) passes arguments that request
 * a PIN, Touch ID, or both.
 */
package unnamed;

import app.lifecycle.ForegroundEvent;
import app.pin.expiry.PinExpirationService.PinChangeArguments;
import io.reactivex.rxjava3.functions.Predicate;

public final class FilterPredicate<T> implements Predicate {
    public static final FilterPredicate TYPE_FILTER = new FilterPredicate(0);
    public static final FilterPredicate ACTIVE_FILTER = new FilterPredicate(1);
    public final int kind;

    public FilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                PinChangeArguments pinChangeArguments = (PinChangeArguments) obj;
                return pinChangeArguments.getRequestPin() || pinChangeArguments.getRequestTouchId();
            }
            throw null;
        } else if (((PinChangeArguments) obj).getEvent() instanceof ForegroundEvent) {
            return true;
        } else {
            return false;
        }
    }
}
