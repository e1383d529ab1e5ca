/*
 * Creates switch rows, asking its provider for a SettingsActionHandler on every create call. Any
 * null provider, handler or view fails at once with a NullPointerException.
 */
package app.settings2;

import android.view.View;

import javax.inject.Provider;

public final class PresenterBinder {
    public final Provider<SettingsActionHandler> modelProvider;

    public PresenterBinder(Provider<SettingsActionHandler> modelProvider) {
        this.modelProvider = requireNonNullArg(modelProvider, 1);
    }

    /**
     * The index only labels the message: 1 stands for the provider or handler, 2 for the view.
     */
    public static <T> T requireNonNullArg(T argument, int i) {
        if (argument != null) {
            return argument;
        }
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + i);
    }

    public SwitchViewHolder create(View view) {
        // The handler is fetched before the view is checked, so a null view still costs one
        // provider call.
        SettingsActionHandler settingsActionHandler = requireNonNullArg(this.modelProvider.get(), 1);
        return new SwitchViewHolder(settingsActionHandler, requireNonNullArg(view, 2));
    }
}
