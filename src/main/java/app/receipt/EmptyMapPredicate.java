/*
 * RxJava predicate that passes a Map only when it has at least one entry, so empty maps are
 * filtered out.
 */
package app.receipt;

import java.util.Map;

import io.reactivex.rxjava3.functions.Predicate;
public final class EmptyMapPredicate implements Predicate {

    public static final EmptyMapPredicate INSTANCE = new EmptyMapPredicate();

    @Override
    public final boolean test(Object m) {
        if (((Map) m).size() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
