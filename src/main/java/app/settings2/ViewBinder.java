package app.settings2;

import android.view.View;
import javax.inject.Provider;

/**
 * Keeps the provider rather than one handler, so each create call can get a handler of its
 * own.
 */
public final class ViewBinder {
    public final Provider<SettingsActionHandler> modelProvider;

    public ViewBinder(Provider<SettingsActionHandler> modelProvider) {
        this.modelProvider = requireNonNullArg(modelProvider, 1);
    }

    public static <T> T requireNonNullArg(T argument, int i) {
        if (argument != null) {
            return argument;
        }
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + i);
    }

    public LabelViewHolder create(View view) {
        // Null checks run before the view holder is built: handler as index 1, view as index 2.
        SettingsActionHandler settingsActionHandler = requireNonNullArg(this.modelProvider.get(), 1);
        return new LabelViewHolder(settingsActionHandler, requireNonNullArg(view, 2));
    }
}
