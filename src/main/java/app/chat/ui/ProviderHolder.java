/*
 * Holds one ChatSpanContext provider, which is rejected at construction if null; the provider is
 * only stored, not invoked.
 */
package app.chat.ui;

public final class ProviderHolder {

    public ProviderHolder(javax.inject.Provider<ChatSpanContext> provider) {
        this.provider = checkNotNull(provider, 1);
    }

    public final javax.inject.Provider<ChatSpanContext> provider;

    /**
     * A null argument fails with its index, which is always 1 here.
     */
    public static <T> T checkNotNull(T arg, int index) {
        if (arg == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + index);
        }
        return arg;
    }
}
