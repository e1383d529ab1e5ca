/*
 * Maps a stored status bar color wrapper to the Integer its b() call returns, through one shared
 * stateless instance.
 */
package app.callstatus;

import b.f.a.e;
import io.reactivex.rxjava3.functions.Function;

/**
 * Unwraps a present status bar color.
 */
public final class StatusBarColorMapper implements Function<e<Integer>, Integer> {
    public static final StatusBarColorMapper INSTANCE = new StatusBarColorMapper();

    @Override
    public Integer apply(e<Integer> color) {
        return color.b();
    }
}
