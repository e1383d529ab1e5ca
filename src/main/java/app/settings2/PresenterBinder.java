package app.settings2;

import javax.inject.Provider;

/**
 * Stores the handler provider and rejects a null provider at construction with index 1.
 */
public final class PresenterBinder {
    public final Provider<SettingsActionHandler> modelProvider;

    public PresenterBinder(Provider<SettingsActionHandler> modelProvider) {
        this.modelProvider = requireNonNullArg(modelProvider, 1);
    }

    public static <T> T requireNonNullArg(T argument, int i) {
        if (argument != null) {
            return argument;
        }
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + i);
    }
}
