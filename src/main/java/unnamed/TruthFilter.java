package unnamed;

import io.reactivex.rxjava3.functions.Predicate;

import kotlin.Pair;

/**
 * Rx predicate that passes a Pair only when its second component is true. Both kinds behave the
 * same way, and an unboxed null second value throws a NullPointerException.
 */
public final class TruthFilter<T> implements Predicate {
    public final int kind;
    public static final TruthFilter ZERO = new TruthFilter(0);
    public static final TruthFilter ONE = new TruthFilter(1);

    @Override
    public final boolean test(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            return (Boolean) ((Pair) value).getSecond();
        }
        return (Boolean) ((Pair) value).getSecond();
    }

    public TruthFilter(int kind) {
        this.kind = kind;
    }
}
