/*
 * Holds three providers, for the activity, the chat action handler and the chat activity
 * presenter, and checks each for null when the factory is built. Nothing in this class calls the
 * providers; it only validates and stores them.
 */
package app.chat.ui;

import android.app.Activity;

import app.chat.ui.ChatActivityPresenter;
import javax.inject.Provider;

public final class ActivityPresenterFactory {
    public final Provider<Activity> activity;
    public final Provider<ChatActivityPresenter> presenter;
    public final Provider<ChatActionHandler> uiProvider;

    /**
     * Indexes 1 to 3 follow the parameter order, so a null presenter provider throws with index 3.
     */
    public ActivityPresenterFactory(Provider<Activity> activity, Provider<ChatActionHandler> uiProvider, Provider<ChatActivityPresenter> presenter) {
        checkNotNull(activity, 1);
        this.activity = activity;
        checkNotNull(uiProvider, 2);
        this.uiProvider = uiProvider;
        checkNotNull(presenter, 3);
        this.presenter = presenter;
    }

    /** Rejects a null factory argument, reporting its 1-based position. */
    public static <T> T checkNotNull(T reference, int index) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + index);
        }
        return reference;
    }
}
