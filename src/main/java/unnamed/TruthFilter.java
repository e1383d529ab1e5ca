package unnamed;

import io.reactivex.rxjava3.functions.Predicate;

import kotlin.Pair;

/**
 * Rx predicate over a Pair of flags: kind 0 passes when its second component is true, kind 1 when
 * its first is; an unboxed null value throws a NullPointerException.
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
            return (Boolean) ((Pair) value).getFirst();
        }
        return (Boolean) ((Pair) value).getSecond();
    }

    public TruthFilter(int kind) {
        this.kind = kind;
    }
}
