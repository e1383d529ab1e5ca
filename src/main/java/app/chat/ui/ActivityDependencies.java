/*
 * Holds four javax.inject providers and null-checks each one at construction, so a missing binding
 * fails when this object is built rather than when a provider is first used. The providers are
 * stored here but never invoked.
 */
package app.chat.ui;

import android.app.Activity;

import app.chat.info.ColorResolver;
import app.roster.search.AvatarLoader;

public final class ActivityDependencies {

    public ActivityDependencies(javax.inject.Provider<Activity> activity, javax.inject.Provider<AvatarLoader> controller, javax.inject.Provider<ChatActionHandler> presenter, javax.inject.Provider<ColorResolver> view) {
        this.activityProvider = checkNotNull(activity, 1);
        this.controllerProvider = checkNotNull(controller, 2);
        this.presenterProvider = checkNotNull(presenter, 3);
        this.viewProvider = checkNotNull(view, 4);
    }

    public final javax.inject.Provider<Activity> activityProvider;
    public final javax.inject.Provider<AvatarLoader> controllerProvider;
    public final javax.inject.Provider<ChatActionHandler> presenterProvider;
    public final javax.inject.Provider<ColorResolver> viewProvider;

    /**
     * Returns arg unchanged when it is non-null. The index is the 1-based constructor position, so
     * a null view provider reports "Argument index: 4".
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
