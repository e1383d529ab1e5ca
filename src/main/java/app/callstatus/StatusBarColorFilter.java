package app.callstatus;

import b.f.a.e;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * Passes only a stored status bar color that is present.
 */
public final class StatusBarColorFilter implements Predicate<e<Integer>> {
    public static final StatusBarColorFilter INSTANCE = new StatusBarColorFilter();

    @Override
    public boolean test(e<Integer> color) {
        return color.c();
    }
}
