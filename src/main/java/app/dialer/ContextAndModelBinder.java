/*
 * Creates TelephoneDialer objects on request. It keeps providers for a Context and a Logger2 and
 * refuses a null provider when built. On each create() call it takes one value from each provider,
 * checks that the value is non-null and passes both to the dialer.
 */
package app.dialer;

import android.content.Context;

import app.log.Logger2;
import common.text.Strings;

import javax.inject.Provider;

public class ContextAndModelBinder {
    public final Provider<Context> context;
    public final Provider<Logger2> model;

    public ContextAndModelBinder(Provider<Context> context, Provider<Logger2> model) {
        // The providers are checked one at a time in argument order, so a null context provider is
        // reported as index 1 before the logger provider is examined.
        requireNonNullArgument(context, 1);
        this.context = context;
        requireNonNullArgument(model, 2);
        this.model = model;
    }

    /** A new dialer with a fresh context and logger. */
    public TelephoneDialer create() {
        // Each call asks both providers again, so whether two dialers share a context or logger
        // depends on the providers given, not on this class.
        return new TelephoneDialer(requireNonNullArgument(context.get(), 1), requireNonNullArgument(model.get(), 2));
    }

    /**
     * Returns t unchanged so the check can sit inside an expression. On null it throws a
     * NullPointerException whose message ends with i, the argument position, for example 2 for the
     * logger.
     */
    public static <T> T requireNonNullArgument(T t, int i) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(Strings.concat("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
    }
}
