/*
 * RxJava predicate that tests a kotlin.Pair by unboxing its second element as a Boolean. The
 * shared instances accepted and rejected use modes 0 and 1.
 */
package unnamed;

// Both modes pass pairs whose second value is true.
public final class BooleanPredicate<T> implements io.reactivex.rxjava3.functions.Predicate {
    public static final BooleanPredicate accepted = new BooleanPredicate(0);
    public static final BooleanPredicate rejected = new BooleanPredicate(1);
    public final int mode;

    public BooleanPredicate(int i) {
        this.mode = i;
    }

    @Override
    public final boolean test(Object pair) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                // A second value that is not a Boolean throws ClassCastException, and a null one
                // throws NullPointerException on unboxing. Modes other than 0 and 1 throw
                // NullPointerException.
                return ((Boolean) ((kotlin.Pair) pair).getSecond()).booleanValue();
            }
            throw null;
        }
        return ((Boolean) ((kotlin.Pair) pair).getSecond()).booleanValue();
    }
}
