package app.chat.ui;

import android.app.Activity;

import app.chat.info.ColorResolver;
import app.roster.search.AvatarLoader;

/**
 * Holds four providers for a generated factory; each is checked for null when the object is built.
 */
public final class ActivityDependencies {

    public ActivityDependencies(r1.a.a<Activity> activity, r1.a.a<AvatarLoader> controller, r1.a.a<ChatActionHandler> presenter, r1.a.a<ColorResolver> view) {
        this.activityProvider = checkNotNull(activity, 1);
        this.controllerProvider = checkNotNull(controller, 2);
        this.presenterProvider = checkNotNull(presenter, 3);
        this.viewProvider = checkNotNull(view, 4);
    }

    public final r1.a.a<Activity> activityProvider;
    public final r1.a.a<AvatarLoader> controllerProvider;
    public final r1.a.a<ChatActionHandler> presenterProvider;
    public final r1.a.a<ColorResolver> viewProvider;

    /**
     * The index in the message is 1-based and follows constructor order: activity 1, controller 2,
     * presenter 3, view 4.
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
