package app.connection;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Ends the wait for a populated local contact without one when the wait fails (for example on
 * its timeout), so that reading the first contact throws NoSuchElementException.
 */
public final class FirstContactSelector implements Function<Throwable, ObservableSource<Object>> {
    public static final FirstContactSelector INSTANCE = new FirstContactSelector();

    @Override
    public ObservableSource<Object> apply(Throwable throwable) {
        return Observable.empty();
    }
}
