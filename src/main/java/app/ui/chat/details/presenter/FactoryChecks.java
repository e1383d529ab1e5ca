/*
 * Returns its argument unchanged when it is non-null; otherwise it throws NullPointerException,
 * with the argument index at the end of the message.
 */
package app.ui.chat.details.presenter;

public final class FactoryChecks {
    public static <T> T checkNotNull(T t, int i) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + i);
    }
}
