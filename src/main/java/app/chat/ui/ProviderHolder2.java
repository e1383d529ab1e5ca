/*
 * Holds one ColorResolver provider, null-checked when constructed so a missing binding fails at
 * that point rather than at first use.
 */
package app.chat.ui;

import app.chat.info.ColorResolver;

public final class ProviderHolder2 {

    public ProviderHolder2(javax.inject.Provider<ColorResolver> provider) {
        this.provider = checkNotNull(provider, 1);
    }

    public final javax.inject.Provider<ColorResolver> provider;

    /**
     * Index 1 names the constructor's only argument.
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
