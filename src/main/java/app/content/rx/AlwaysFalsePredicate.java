/*
 * Predicate that rejects every value, so a filter using it passes only terminal events.
 */
package app.content.rx;

import io.reactivex.rxjava3.functions.Predicate;

public final class AlwaysFalsePredicate implements Predicate {
    public static final AlwaysFalsePredicate INSTANCE = new AlwaysFalsePredicate();

    @Override
    public final boolean test(Object obj) {
        return false;
    }
}
